/*
 * Shows a non-cancelable dialog for picking a courier for an order, then passes the chosen
 * courier's id and name to a Listener. show inflates the layout, wires the buttons and starts
 * loadSprinterList. That call hides the content behind a progress bar and keeps submit disabled
 * until a non-empty list arrives. Sprinter and SprinterResponse are the Gson-mapped shape of the
 * list response, and the spinner labels each courier through Sprinter.toString.
 */
package com.ralvilor.ecargo.ui.sop;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogAssignSprinter {

    /**
     * Called at most once per dialog, after it is dismissed, and only when the spinner had a
     * selected courier.
     */
    public interface Listener {
        void onSprinterSelected(String sprinterId, String sprinterName);
    }

    private Context context;
    private Listener listener;
    private ApiService apiService;
    private SessionManager sessionManager;
    /**
     * Holds the dialog built by the latest show call; the button lambdas dismiss it through this
     * field, so calling show again makes them act on the newer dialog.
     */
    private AlertDialog dialog;

    public DialogAssignSprinter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.sessionManager = new SessionManager(context);
        this.apiService = ApiClient.getService();
    }

    public void show(String orderId, String orderNumber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_assign_sprinter, null);

        TextView tvTitle = view.findViewById(R.id.tvDialogTitle);
        TextView tvSubtitle = view.findViewById(R.id.tvDialogSubtitle);
        Spinner spinner = view.findViewById(R.id.spinnerSprinter);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        LinearLayout layoutContent = view.findViewById(R.id.layoutContent);

        tvTitle.setText("Tugaskan Sprinter");
        tvSubtitle.setText("Pilih kurir untuk menjemput Order #" + orderNumber);

        builder.setView(view);
        dialog = builder.create();

        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout's own shape and corners
            // show instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        // TETAPKAN CANCELABLE FALSE
        dialog.setCancelable(false);

        // The list loads after the dialog is built, so the progress bar is already showing when
        // the dialog appears.
        loadSprinterList(spinner, progressBar, layoutContent, btnSubmit);

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnSubmit.setOnClickListener(v -> {
            // The cast relies on loadSprinterList filling the spinner with Sprinter objects. The
            // selection is null when no adapter was ever set.
            Sprinter selectedSprinter = (Sprinter) spinner.getSelectedItem();
            if (selectedSprinter != null) {
                dialog.dismiss();
                // The dialog closes before the callback runs. The numeric id is passed as text,
                // for example 12 becomes "12".
                listener.onSprinterSelected(String.valueOf(selectedSprinter.getId()), selectedSprinter.getName());
            } else {
                Toast.makeText(context, "Pilih sprinter terlebih dahulu!", Toast.LENGTH_SHORT).show();
            }
        });

        dialog.show();
    }

    private void loadSprinterList(Spinner spinner, ProgressBar progressBar, LinearLayout layoutContent, Button btnSubmit) {
        progressBar.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.GONE);
        // Submit stays disabled until a usable list arrives, so with an empty or failed load only
        // cancel can close the non-cancelable dialog.
        btnSubmit.setEnabled(false);

        // The spinner holds Sprinter items: submit reads its selection as one.
        apiService.getSprinterList().enqueue(new Callback<SprinterResponse>() {
            @Override
            public void onResponse(Call<SprinterResponse> call, Response<SprinterResponse> response) {
                progressBar.setVisibility(View.GONE);
                // The content is revealed whatever the outcome, so an empty result leaves an empty
                // spinner in view.
                layoutContent.setVisibility(View.VISIBLE);

                if (response.isSuccessful() && response.body() != null) {
                    List<Sprinter> sprinters = response.body().getList();
                    // Only the HTTP status, the body and the list are checked. A null or empty
                    // list shows no message and keeps submit disabled.
                    if (sprinters != null && !sprinters.isEmpty()) {
                        // ArrayAdapter labels each row with Sprinter.toString, so the spinner
                        // shows the name followed by the phone in brackets.
                        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, sprinters));
                        btnSubmit.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<SprinterResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                layoutContent.setVisibility(View.VISIBLE);
                // Only a connection failure shows a message; submit remains disabled from the
                // start of the load.
                Toast.makeText(context, "Masalah koneksi: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                // Tombol tetap disable
            }
        });
    }

    public static class Sprinter {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;

        public int getId() { return id; }
        public String getName() { return name; }

        @Override
        public String toString() {
            // A courier with name X and phone Y is shown as "X (Y)"; a missing phone prints as
            // "null" through string concatenation.
            return name + " (" + phone + ")";
        }
    }

    /**
     * Gson fills these fields from the JSON keys success, list and message; only getList is read
     * in this class.
     */
    public static class SprinterResponse {
        @SerializedName("success")
        private boolean success;
        @SerializedName("list")
        private List<Sprinter> list;
        @SerializedName("message")
        private String message;

        public boolean isSuccess() { return success; }
        public List<Sprinter> getList() { return list; }
        public String getMessage() { return message; }
    }
}
