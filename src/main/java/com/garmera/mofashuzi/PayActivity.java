/*
 * Runs a payment screen. Tapping the pay button disables it, shows a toast and calls requestData,
 * which fetches an order over HTTP on a background thread and, if the reply is usable, hands a
 * PayReq to the WeChat API object created in onCreate. Error and empty replies are shown as toasts
 * posted back to the UI thread, since the worker thread cannot touch views. requestData also wires
 * the check button, so that button does nothing until the pay button has been tapped once.
 */
package com.garmera.mofashuzi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import decoder.StringDecoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class PayActivity extends Activity {
    private final String TAG = StringDecoder.decode("");
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay);

        // The api object is created and registered once here, and both requestData and the check
        // button use it, so onCreate must run before either of them.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(StringDecoder.decode(""));

        Button appayBtn = findViewById(R.id.appay_btn);
        appayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button payBtn = findViewById(R.id.appay_btn);
                // requestData only starts a thread and returns, so the button is enabled again
                // right away, and the catch below sees only failures from starting the request,
                // not from the network call or the JSON parsing.
                payBtn.setEnabled(false);
                Toast.makeText(PayActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();

                try {
                    requestData();
                } catch (Exception e) {
                    String errorPrefix = StringDecoder.decode("");
                    Log.e(StringDecoder.decode(""), errorPrefix + e.getMessage());
                    Toast.makeText(PayActivity.this, errorPrefix + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                payBtn.setEnabled(true);
            }
        });
    }

    private void requestData() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                String errorKey = StringDecoder.decode("");
                String errorPrefix = StringDecoder.decode("");
                final String emptyMessage = StringDecoder.decode("");
                String logTag = StringDecoder.decode("");
                // A new client is made for each request; the finally block shuts down its
                // connection manager on every path, errors included, which releases its
                // connections.
                HttpClient httpClient = new DefaultHttpClient();

                try {
                    HttpGet httpGet = new HttpGet(StringDecoder.decode(""));
                    HttpResponse response = httpClient.execute(httpGet);
                    int statusCode = response.getStatusLine().getStatusCode();
                    Log.e(logTag, StringDecoder.decode("") + statusCode);

                    // Only a 200 reply is processed; for any other status the code is logged above
                    // and the user sees nothing.
                    if (statusCode == HttpStatus.SC_OK) {
                        byte[] data = EntityUtils.toByteArray(response.getEntity());
                        String debugTag = StringDecoder.decode("");

                        if (null != data && data.length > 0) {
                            String resultStr = new String(data);
                            Log.e(StringDecoder.decode(""), resultStr);
                            JSONObject json = new JSONObject(resultStr);

                            // A reply that contains the tested key is treated as an error and
                            // shows the text stored under errorKey; any other reply is read as an
                            // order.
                            if (json.has(StringDecoder.decode(""))) {
                                //错误
                                Log.d(debugTag, errorPrefix + json.getString(errorKey));
                                final String errorText = errorPrefix + json.getString(errorKey);
                                // Toasts must be shown on the UI thread
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(PayActivity.this, errorText, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                //生成订单
                                PayReq req = new PayReq();
                                // Each getString throws JSONException when its field is missing,
                                // and the outer catch logs it, so no request is sent for an
                                // incomplete order.
                                req.appId = json.getString(StringDecoder.decode(""));
                                req.partnerId = json.getString(StringDecoder.decode(""));
                                req.prepayId = json.getString(StringDecoder.decode(""));
                                req.nonceStr = json.getString(StringDecoder.decode(""));
                                req.timeStamp = json.getString(StringDecoder.decode(""));
                                req.packageValue = json.getString(StringDecoder.decode(""));
                                req.sign = json.getString(StringDecoder.decode(""));
                                req.extData = StringDecoder.decode("");
                                // Hands the filled request to the WeChat client through the api
                                // registered in onCreate.
                                api.sendReq(req);
                            }
                        } else {
                            Log.d(debugTag, emptyMessage);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PayActivity.this, emptyMessage, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(logTag, StringDecoder.decode("") + e.getMessage());
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        };

        thread.start();
        // This listener is set again each time requestData runs and replaces the earlier one, so
        // only one is ever active.
        Button checkPayBtn = findViewById(R.id.check_pay_btn);
        checkPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Payment counts as supported when the installed WeChat reports an API level at
                // least equal to the SDK's PAY_SUPPORTED_SDK_INT; the toast shows true or false.
                boolean isPaySupported = api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
                Toast.makeText(PayActivity.this, String.valueOf(isPaySupported), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
