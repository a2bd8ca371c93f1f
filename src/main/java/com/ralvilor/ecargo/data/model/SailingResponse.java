/*
 * Container-tracking reply parsed by Gson into mutable fields with plain getters and no fallbacks,
 * so any string or the history list can be null when its key is missing. It reads the same keys as
 * SailingItem except countdown_text but is a separate type. Its nested ContainerHistory cannot be
 * used in place of SailingItem.ContainerHistory, even though both read the same three keys.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SailingResponse {

    @SerializedName("container_number")
    private String containerNumber;

    @SerializedName("vessel_name")
    private String vesselName;

    @SerializedName("status")
    private String status;

    @SerializedName("origin")
    private String origin;

    @SerializedName("destination")
    private String destination;

    @SerializedName("etd")
    private String etd;

    @SerializedName("eta")
    private String eta;

    @SerializedName("imo_number")
    private String imoNumber;

    /**
     * A missing progress_percent leaves Gson's default of 0, which looks the same as a real value
     * of 0 percent.
     */
    @SerializedName("progress_percent")
    private int progressPercent;

    @SerializedName("id")
    private int id;

    @SerializedName("history_logs")
    private List<ContainerHistory> historyLogs;

    // ================================
    // GETTERS
    // ================================

    public String getVesselName() { return vesselName; }
    public String getContainerNumber() { return containerNumber; }
    public String getStatus() { return status; }
    public String getOrigin() { return origin; }
    public String getDestination() { return destination; }
    public String getEtd() { return etd; }
    public String getEta() { return eta; }
    public String getImoNumber() { return imoNumber; }
    public int getProgressPercent() { return progressPercent; }
    public List<ContainerHistory> getHistoryLogs() { return historyLogs; }


    // ================================
    // HISTORY LOG CLASS
    // ================================
    public static class ContainerHistory {
        /**
         * Only Gson sets these fields, because the class declares no constructor or setters.
         */
        @SerializedName("timestamp")
        private String timestamp;

        @SerializedName("status")
        private String status;

        @SerializedName("location")
        private String location;

        public String getTimestamp() { return timestamp; }
        public String getStatus() { return status; }
        public String getLocation() { return location; }
    }


}
