package com.pritatec.sdk.control;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The framework's configuration, read once from the app's assets: the handler class, the events
 * and a custom section that each channel reads by a dotted path such as "m4399.ad_app_id".
 */
public class Config {
    private static final String FILE = "mili_config.json";
    private static final Gson GSON = new Gson();
    private static Config instance;

    private final JsonObject root;

    private Config(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(FILE), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + FILE + " from the assets", e);
        }
    }

    public static synchronized Config GetInstance(Context context) {
        if (instance == null) {
            instance = new Config(context);
        }
        return instance;
    }

    public String getHandler() {
        return root.get("handler").getAsString();
    }

    /** The option of an event, or null when the config has no such event. */
    public Option getOption(String eventName) {
        return GSON.fromJson(root.getAsJsonObject("events").get(eventName), Option.class);
    }

    /** The value at a dotted path of the custom section, or null when the path is absent. */
    public <T> T getCustom(String path, Class<T> type) {
        JsonElement element = root.get("custom");
        for (String key : path.split("\\.")) {
            if (element == null || !element.isJsonObject()) {
                return null;
            }
            element = element.getAsJsonObject().get(key);
        }
        return GSON.fromJson(element, type);
    }

    /** The value at a dotted path of the custom section, or defaultValue when the path is absent. */
    @SuppressWarnings("unchecked")
    public <T> T getCustom(String path, T defaultValue) {
        T value = getCustom(path, (Class<T>) defaultValue.getClass());
        return value == null ? defaultValue : value;
    }
}
