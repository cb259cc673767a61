/** Stand-in for the ShareTrace install-attribution SDK (not served by any registry): the install trace's parameters. */
package cn.net.shoot.sharetracesdk;

public class AppData {
    public String paramsData;

    public AppData(String paramsData) {
        this.paramsData = paramsData;
    }
}
