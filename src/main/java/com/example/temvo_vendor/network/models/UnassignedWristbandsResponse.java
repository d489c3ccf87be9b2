/*
 * Reply whose data can be shaped in two ways, so the raw element is kept and inspected on demand.
 * isDataArray and isDataObject report which shape arrived. getDataAsArray or getDataAsObject then
 * runs a fresh Gson conversion into Wristband objects or a WristbandPageData page.
 * logDataStructure writes the shape to the debug log to help tell which form the server sent.
 */
package com.example.temvo_vendor.network.models;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * data comes either as a plain JSON array of wristbands or as a page object, so it is kept as a
 * raw JsonElement and converted when asked for.
 */
public class UnassignedWristbandsResponse {
    private static final String TAG = "UnassignedWristbands";

    private int status;
    private String message;
    /**
     * Gson accepts either shape into this untyped field without failing, and typed access is
     * deferred to the converters below.
     */
    private JsonElement data;

    public UnassignedWristbandsResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }

    public boolean isDataArray() {
        return data != null && data.isJsonArray();
    }

    public boolean isDataObject() {
        return data != null && data.isJsonObject();
    }

    /**
     * Null unless data is an array.
     */
    public List<Wristband> getDataAsArray() {
        // A page object gives null here, not its content list; use getDataAsObject for that case.
        if (!isDataArray()) {
            return null;
        }
        // The TypeToken keeps the element type; with a plain List.class, Gson would build maps
        // rather than Wristband objects.
        return new Gson().fromJson(data, new TypeToken<List<Wristband>>() {}.getType());
    }

    /**
     * Null unless data is an object.
     */
    public WristbandPageData getDataAsObject() {
        if (!isDataObject()) {
            return null;
        }
        // Each call parses data again, so repeated calls return new objects, not a cached one.
        return new Gson().fromJson(data, WristbandPageData.class);
    }

    public void logDataStructure() {
        // Covers both a field absent from the reply (Java null) and an explicit JSON null element.
        if (data == null || data.isJsonNull()) {
            Log.d(TAG, "data: null");
        } else if (data.isJsonArray()) {
            Log.d(TAG, "data: array of " + data.getAsJsonArray().size());
        } else if (data.isJsonObject()) {
            Log.d(TAG, "data: object with keys " + data.getAsJsonObject().keySet());
        } else {
            // Primitive values such as a bare string or number end up here.
            Log.d(TAG, "data: " + data);
        }
    }

    public static class WristbandPageData {
        private List<Wristband> content;
        private boolean last;
        private boolean empty;
        private long totalElements;
        private int number;
        private int size;

        public List<Wristband> getContent() { return content; }
        public boolean isLast() { return last; }
        public boolean isEmpty() { return empty; }
        public long getTotalElements() { return totalElements; }
        public int getNumber() { return number; }
        public int getSize() { return size; }
    }
}
