package com.garmera.mofashuzi;

import com.garmera.mofashuzi.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class WeChatTest extends AppTestBase {

    @Test
    public void loginReplyRequestsTheLoginServerAndSendsTheUserToTheGame() throws Exception {
        BlockingQueue<String> requests = new ArrayBlockingQueue<>(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = "{\"\":\"7\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = 0;
            resp.code = "http://127.0.0.1:" + server.getAddress().getPort() + "/login?code=";
            Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
            idle();
            String request = requests.poll(10, TimeUnit.SECONDS);
            assertNotNull(request);
            assertTrue(request, request.startsWith("/login?code=" + MainApplication.channel + "0" + MainApplication.oaid));
            for (int i = 0; i < 100 && !sent().contains("7#7#7#7#7#7#" + "#7#7"); i++) {
                Thread.sleep(50);
            }
            assertTrue(sent().toString(), sent().get(sent().size() - 2).startsWith("7#7#7#7#7#7#"));
        } finally {
            server.stop(0);
        }
    }
}
