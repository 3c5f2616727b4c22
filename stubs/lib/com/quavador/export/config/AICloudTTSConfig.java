package com.quavador.export.config;

/** Stand-in of the speech SDK's cloud TTS settings. */
public class AICloudTTSConfig {
}
