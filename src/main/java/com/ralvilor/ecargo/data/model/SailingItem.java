/*
 * Immutable voyage record for one container. Every field is final and set once by the 12-argument
 * constructor, and the nested ContainerHistory entries work the same way. The @SerializedName keys
 * let Gson fill the same fields from JSON; Gson sets the fields directly and does not call this
 * constructor. toString gives a short debug summary rather than every field.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SailingItem {

    @SerializedName("id")
    private final int id;

    @SerializedName("vessel_name")
    private final String vesselName;

    @SerializedName("imo_number")
    private final String imoNumber;

    @SerializedName("container_number")
    private final String containerNumber;

    @SerializedName("status")
    private final String status;

    @SerializedName("origin")
    private final String origin;

    @SerializedName("destination")
    private final String destination;

    @SerializedName("etd")
    private final String etd;

    @SerializedName("eta")
    private final String eta;

    /**
     * Stored as given, with no range enforced here.
     */
    @SerializedName("progress_percent")
    private final int progressPercent;

    /**
     * Arrives already formatted and is not computed from etd or eta in this class.
     */
    @SerializedName("countdown_text")
    private final String countdownText;

    /**
     * The list reference is stored as passed and getHistoryLogs returns that same reference, so
     * later changes to the list show through it.
     */
    @SerializedName("history_logs")
    private final List<ContainerHistory> historyLogs;

    public SailingItem(int id, String vesselName, String imoNumber, String containerNumber, String status,
                       String origin, String destination, String etd, String eta, int progressPercent, String countdownText,
                       List<ContainerHistory> historyLogs) {
        this.id = id;
        this.vesselName = vesselName;
        this.imoNumber = imoNumber;
        this.containerNumber = containerNumber;
        this.status = status;
        this.origin = origin;
        this.destination = destination;
        this.etd = etd;
        this.eta = eta;
        this.progressPercent = progressPercent;
        this.countdownText = countdownText;
        this.historyLogs = historyLogs;
    }

    public int getId() { return id; }
    public String getVesselName() { return vesselName; }
    public String getImoNumber() { return imoNumber; }
    public String getContainerNumber() { return containerNumber; }
    public String getStatus() { return status; }
    public String getOrigin() { return origin; }
    public String getDestination() { return destination; }
    public String getEtd() { return etd; }
    public String getEta() { return eta; }
    public int getProgressPercent() { return progressPercent; }
    public String getCountdownText() { return countdownText; }
    public List<ContainerHistory> getHistoryLogs() { return historyLogs; }

    @Override
    public String toString() {
        // The summary leaves out imoNumber, etd, eta, progressPercent and countdownText and shows
        // only the count of history entries. With three logs it ends "historyLogs=3}", and with a
        // null list it prints 0.
        return "SailingItem{" +
                "id=" + id +
                ", vesselName='" + vesselName + '\'' +
                ", containerNumber='" + containerNumber + '\'' +
                ", status='" + status + '\'' +
                ", origin='" + origin + '\'' +
                ", destination='" + destination + '\'' +
                ", historyLogs=" + (historyLogs != null ? historyLogs.size() : 0) +
                '}';
    }

    /**
     * One history step with a timestamp, a status and a location, all kept as strings exactly as
     * received.
     */
    public static class ContainerHistory {
        @SerializedName("timestamp")
        private final String timestamp;

        @SerializedName("status")
        private final String status;

        @SerializedName("location")
        private final String location;

        public ContainerHistory(String timestamp, String status, String location) {
            this.timestamp = timestamp;
            this.status = status;
            this.location = location;
        }

        public String getTimestamp() { return timestamp; }
        public String getStatus() { return status; }
        public String getLocation() { return location; }

        @Override
        public String toString() {
            // Prints all three fields in quotes, so a null value appears as 'null'.
            return "ContainerHistory{" +
                    "timestamp='" + timestamp + '\'' +
                    ", status='" + status + '\'' +
                    ", location='" + location + '\'' +
                    '}';
        }
    }
}
