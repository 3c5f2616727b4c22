package com.renralio.wrisound.http.model;

import com.hjq.http.config.IRequestServer;
import com.renralio.wrisound.app.AppConfig;

/**
 * The app's server, that EasyHttp's api paths are relative to.
 */
public class RequestServer implements IRequestServer {
    @Override
    public String getHost() {
        return AppConfig.getHostUrl() + "/";
    }
}
