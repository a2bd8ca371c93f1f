/*
 * Gson reads the admin dashboard reply into this class. The reply holds a success flag and
 * message, the chosen date range, a list of CargoItem rows, six per-category counters, global
 * totals, two status breakdowns and the list of known statuses. Gson fills the private fields by
 * reflection through the @SerializedName keys, and callers read them only through getters, since
 * no setter or constructor is shown. A key missing from the JSON leaves ints at 0, the boolean at
 * false and object or list fields at null, so getters such as getGlobalCounts or getList can
 * return null.
 */
package com.ralvilor.ecargo.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class AdminDashboardResponse {

    @SerializedName("success") private boolean success;
    @SerializedName("message") private String message;
    @SerializedName("date_range") private String dateRange;
    /**
     * Rows reuse CargoItem, so each row's data_type and the CargoItem fallback getters decide what
     * the row reports.
     */
    @SerializedName("list") private List<CargoItem> list;

    // Ringkasan Count Admin
    @SerializedName("count_orders") private int countOrders;
    @SerializedName("count_pickups") private int countPickups;
    @SerializedName("count_deposits") private int countDeposits;
    @SerializedName("count_complaints") private int countComplaints;
    @SerializedName("count_monitoring") private int countMonitoring;
    @SerializedName("count_archived") private int countArchived;

    // Statistik Global (User, Kontainer, Pengiriman)
    @SerializedName("global_counts") private GlobalCounts globalCounts;

    // Breakdown Status
    @SerializedName("shipment_analysis") private AnalysisData shipmentAnalysis;
    @SerializedName("container_analysis") private AnalysisData containerAnalysis;

    @SerializedName("all_statuses") private List<String> allStatuses;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getDateRange() { return dateRange; }
    public List<CargoItem> getList() { return list; }
    public int getCountOrders() { return countOrders; }
    public int getCountPickups() { return countPickups; }
    public int getCountDeposits() { return countDeposits; }
    public int getCountComplaints() { return countComplaints; }
    public int getCountMonitoring() { return countMonitoring; }
    public int getCountArchived() { return countArchived; }
    public GlobalCounts getGlobalCounts() { return globalCounts; }
    public AnalysisData getShipmentAnalysis() { return shipmentAnalysis; }
    public AnalysisData getContainerAnalysis() { return containerAnalysis; }
    public List<String> getAllStatuses() { return allStatuses; }

    // --- Inner Classes ---
    public static class GlobalCounts {
        @SerializedName("total_users_global") private int totalUsersGlobal;
        @SerializedName("total_containers_global") private int totalContainersGlobal;
        @SerializedName("total_shipments_global") private int totalShipmentsGlobal;

        public int getTotalShipmentsGlobal() { return totalShipmentsGlobal; }
        public int getTotalContainersGlobal() { return totalContainersGlobal; }
        public int getTotalUsersGlobal() { return totalUsersGlobal; }
    }

    /**
     * Both shipment_analysis and container_analysis share this shape: a total for the date range
     * plus counts per status string.
     */
    public static class AnalysisData {
        @SerializedName("total_in_range") private int totalInRange;

        public int getTotalInRange() { return totalInRange; }

        public Map<String, Integer> getStatusCounts() {
            return statusCounts;
        }

        /**
         * Declared after its getter, but Gson matches by key, so field order does not affect
         * parsing. The values are boxed Integer, so a JSON null value arrives as null and would
         * throw if unboxed.
         */
        @SerializedName("status_counts") private Map<String, Integer> statusCounts;
    }
}
