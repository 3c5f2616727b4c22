/*
 * Holds app-wide settings data as public static fields: fixed defaults, text-size bounds, and
 * color, line-spacing, language and voice option lists read from Android array resources.
 * initBuildMemory fills every list from one Context, and the two builder methods fill their lists
 * only while they are empty, sharing one lock. Language and voice options become small entity
 * objects whose equality depends only on their display text.
 */
package com.renralio.wrisound.other;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.renralio.wrisound.R;

import java.util.ArrayList;
import java.util.List;

public class DataSourceList {
    /**
     * Default setting values; the index defaults point into the matching lists below, so each list
     * resource needs an entry at that index.
     */
    public static final boolean DEFAULT_AUTO_PLAY = true;
    public static final boolean DEFAULT_PLAY_VIBRATE = true;
    public static final int DEFAULT_TEXT_COLOR_INDEX = 0;
    public static final int DEFAULT_BG_COLOR_INDEX = 0;
    /**
     * The default text size of 53 lies inside the textMinValue..textMaxValue range of 10..100.
     */
    public static final int DEFAULT_TEXT_SIZE = 53;
    public static final int DEFAULT_LINE_SPACE_INDEX = 1;
    public static final int DEFAULT_LANGUAGE_INDEX = 0;
    public static final int DEFAULT_VOICER_INDEX = 0;
    /**
     * Bounds for text size; these are mutable statics, not constants.
     */
    public static int textMinValue = 10;
    public static int textMaxValue = 100;
    /**
     * Both color TypedArrays stay open after initBuildMemory so callers can read colors by index;
     * they are not recycled here.
     */
    public static TypedArray textColorConfigList;
    public static TypedArray BgColorConfigList;
    /**
     * Filled from an int array resource, so values are copied out and need no recycle.
     */
    public static int[] lineSpaceConfigList;
    /**
     * Both lists are null until built; once built they are reused, not rebuilt.
     */
    public static List<LanguageEntity> languageConfigList;
    public static List<VoicerEntity> voicerConfigList;

    /**
     * Shared base for option items; equality and hash use text alone, so text must be set before
     * items are compared or put in hashed collections.
     */
    public static class ConfigItemEntity {
        protected String text;

        public ConfigItemEntity() {
        }

        public ConfigItemEntity(String text) {
            this.text = text;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // instanceof lets subclasses match, so a LanguageEntity and a VoicerEntity with the
            // same text count as equal.
            if (obj == null || !(obj instanceof ConfigItemEntity)) return false;
            ConfigItemEntity other = (ConfigItemEntity) obj;
            return this.text.equals(other.text);
        }

        @Override
        public int hashCode() {
            return text.hashCode();
        }
    }

    /**
     * One voice option; sex and id come from resource arrays read at the same index as its text.
     */
    public static class VoicerEntity extends ConfigItemEntity {
        private String sex;
        private String id;

        public VoicerEntity() {
        }

        public String getText() {
            return text;
        }

        public String getSex() {
            return sex;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One language option; type and value come from resource arrays read at the same index as its
     * text.
     */
    public static class LanguageEntity extends ConfigItemEntity {
        private String value;
        private String type;

        public LanguageEntity() {
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Call once with a live Context before reading the static fields; a second call re-obtains the
     * color arrays but leaves already-filled lists unchanged.
     */
    public static void initBuildMemory(Context context) {
        Resources res = context.getResources();
        textColorConfigList = res.obtainTypedArray(R.array.text_color_value);
        BgColorConfigList = res.obtainTypedArray(R.array.text_bg_value);
        lineSpaceConfigList = context.getResources().getIntArray(R.array.line_space_value);
        buildLanguage(context);
        buildVoicer(context);
    }

    /**
     * Fills voicerConfigList once; later calls find it non-empty and do nothing.
     */
    private static void buildVoicer(Context context) {
        // A string literal is interned, so this lock is the same object as the one in
        // buildLanguage and the two builders never run at once.
        synchronized ("CONFIG_SETTING") {
            List<VoicerEntity> dataList = voicerConfigList;
            if (dataList == null) {
                dataList = new ArrayList<>();
                // The empty list is published before it is filled; another reader that doesn't
                // take the lock can see it partly filled.
                voicerConfigList = dataList;
            }
            if (dataList == null || dataList.size() == 0) {
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                TypedArray voiceSexArray = context.getResources().obtainTypedArray(R.array.ai_speech_voice_sex);
                TypedArray voiceTextArray = context.getResources().obtainTypedArray(R.array.ai_speech_voice_text);
                TypedArray voiceIdArray = context.getResources().obtainTypedArray(R.array.ai_speech_voice_id);

                // The loop length comes from the text array only, so the sex and id arrays must
                // have at least as many entries.
                for (int i = 0; i < voiceTextArray.length(); i++) {
                    VoicerEntity item = new VoicerEntity();
                    item.setSex(voiceSexArray.getString(i));
                    item.setText(voiceTextArray.getString(i));
                    item.setId(voiceIdArray.getString(i));
                    dataList.add(item);
                }
                // Each TypedArray is recycled once its strings are copied into the entities.
                voiceSexArray.recycle();
                voiceTextArray.recycle();
                voiceIdArray.recycle();
            }
        }
    }

    /**
     * Public, so it can also run without initBuildMemory; it builds languageConfigList the same
     * way buildVoicer builds the voice list.
     */
    public static void buildLanguage(Context context) {
        synchronized ("CONFIG_SETTING") {
            List<LanguageEntity> dataList = languageConfigList;
            if (dataList == null) {
                dataList = new ArrayList<>();
                languageConfigList = dataList;
            }

            if (dataList == null || dataList.size() == 0) {
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                TypedArray languageTextArray = context.getResources().obtainTypedArray(R.array.ai_speech_language_text);
                TypedArray languageTypeArray = context.getResources().obtainTypedArray(R.array.ai_speech_language_type);
                TypedArray languageValueArray = context.getResources().obtainTypedArray(R.array.ai_speech_language_value);

                // Like the voice loop, the type and value arrays must be at least as long as the
                // text array.
                for (int i = 0; i < languageTextArray.length(); i++) {
                    LanguageEntity item = new LanguageEntity();
                    item.setText(languageTextArray.getString(i));
                    item.setType(languageTypeArray.getString(i));
                    item.setValue(languageValueArray.getString(i));
                    dataList.add(item);
                }
                languageTextArray.recycle();
                languageTypeArray.recycle();
                languageValueArray.recycle();
            }
        }
    }

}
