/*
 * Holds one environment's name and host URLs, which are set only by the constructor and read back
 * through getters, so a module does not change once built.
 */
package com.yr.base.module;

/**
 * One server environment: its name and the URLs of its API, statistics, H5 and new API hosts.
 */
public class ServerModule {

    private String moduleName;
    private String serverApi;
    private String serverStatistics;
    private String serverH5;
    private String serverNewApi;

    /**
     * All five arguments are Strings, so the compiler cannot catch a wrong order; the order is
     * name, API, statistics, H5, new API.
     */
    public ServerModule(String moduleName, String serverApi, String serverStatistics, String serverH5, String serverNewApi) {
        this.moduleName = moduleName;
        this.serverApi = serverApi;
        this.serverStatistics = serverStatistics;
        this.serverH5 = serverH5;
        this.serverNewApi = serverNewApi;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getServerApi() {
        return serverApi;
    }

    public String getServerStatistics() {
        return serverStatistics;
    }

    public String getServerH5() {
        return serverH5;
    }

    public String getServerNewApi() {
        return serverNewApi;
    }
}
