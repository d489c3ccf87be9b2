/*
 * Reply holding one page of terms versions: status and message sit on top, and data is a TermsPage
 * whose content list holds TermsContent entries with id, status, version number and HTML text.
 */
package com.example.temvo_vendor.network.models;

import java.util.List;

/**
 * data is a page of terms versions (content, last, empty, totalElements, number, size).
 */
public class TermsResponse {
    private int status;
    private String message;
    /**
     * Stays null when the reply has no data, so check it before reading the page.
     */
    private TermsPage data;

    public TermsResponse() {}

    // Getters
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public TermsPage getData() { return data; }

    public static class TermsPage {
        private List<TermsContent> content;
        /**
         * last and empty are read as sent and are not derived from content here, so they can
         * disagree with the list's actual size.
         */
        private boolean last;
        private boolean empty;
        private long totalElements;
        private int number;
        private int size;

        public List<TermsContent> getContent() { return content; }
        public boolean isLast() { return last; }
        public boolean isEmpty() { return empty; }
        public long getTotalElements() { return totalElements; }
        public int getNumber() { return number; }
        public int getSize() { return size; }
    }

    /**
     * One version of the terms. status is "ACTIVE" or "INACTIVE"; content is HTML.
     */
    public static class TermsContent {
        private long id;
        /**
         * A String, so compare it by equality, as in "ACTIVE".equals(getStatus()), rather than
         * with ==.
         */
        private String status;
        private int version;
        private String content;

        public long getId() { return id; }
        public String getStatus() { return status; }
        public int getVersion() { return version; }
        public String getContent() { return content; }
    }
}
