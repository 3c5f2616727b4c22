package com.renralio.wrisound.other;

import com.renralio.wrisound.app.AppConfig;

public class WebSocketConst {
    /** The earphone's authorisation socket on the app's server. */
    public static String CAR_CHAT_WEB_SOCKET_ADDRESS = AppConfig.getWebsocketUrl() + "/watch/ws";
}
