package com.renralio.wrisound.engine;

import android.content.Context;

import com.renralio.wrisound.other.DataSourceList;
import com.renralio.wrisound.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The recognition languages (DataSourceList's ai_speech_language arrays, so DataSourceList must be
 * built first) and the current one, kept in UserUtils' language setting.
 */
public class SpeechOptions {
    public static final List<LanguageOption> LANGUAGE_OPTIONS = new ArrayList<>();
    private static final List<OnLanguageChangeListener> LISTENERS = new CopyOnWriteArrayList<>();

    static {
        for (DataSourceList.LanguageEntity e : DataSourceList.languageConfigList) {
            LANGUAGE_OPTIONS.add(new LanguageOption(e.getText(), e.getType(), e.getValue()));
        }
    }

    public static class LanguageOption {
        /** Shown name, also the key the setting keeps. */
        public final String text;
        /** Engine: "shibichi" or "ali". */
        public final String type;
        /** Language code handed to the engine. */
        public final String value;

        public LanguageOption(String text, String type, String value) {
            this.text = text;
            this.type = type;
            this.value = value;
        }
    }

    public interface OnLanguageChangeListener {
        void onLanguageChanged(LanguageOption option);
    }

    /**
     * Never null: an unknown setting gives the first language.
     */
    public static LanguageOption getCurrentLanguage(Context context) {
        return LANGUAGE_OPTIONS.get(UserUtils.getConfigLanguage());
    }

    /**
     * Keeps the language of that text and tells the listeners, when it is known and new.
     */
    public static void updateCurrentLanguage(Context context, String text) {
        if (text.equals(getCurrentLanguage(context).text)) return;
        for (LanguageOption option : LANGUAGE_OPTIONS) {
            if (option.text.equals(text)) {
                UserUtils.setConfigLanguage(text);
                for (OnLanguageChangeListener l : LISTENERS) {
                    l.onLanguageChanged(option);
                }
                return;
            }
        }
    }

    public static void addOnLanguageChangeListener(OnLanguageChangeListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeOnLanguageChangeListener(OnLanguageChangeListener listener) {
        LISTENERS.remove(listener);
    }
}
