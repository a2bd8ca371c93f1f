/*
 * Wraps a Dialog that lets the user pick a proof photo for an order and upload it to one of
 * several endpoints, chosen by a type constant. The host builds it once with a listener and calls
 * show for each order. When the user taps the preview, the selection area or the select button,
 * the host gets onChooseImage, runs its own picker and passes the result back through setImage.
 * The upload button shrinks the image on a background thread, then sends a multipart request from
 * the main thread. On success the dialog is dismissed and onUploadSuccess fires. Because show
 * clears any earlier selection, setImage must come after show.
 */
package com.ralvilor.ecargo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvilor.ecargo.R;
import com.ralvilor.ecargo.SessionManager;
import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.api.ApiService;
import com.ralvilor.ecargo.data.model.PhotoUploadResponse;
import com.ralvilor.ecargo.data.model.StandardResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadProofDialog {

    /**
     * These constants pick the dialog title in show and the endpoint in performUpload. Any other
     * value keeps the previous title and sends no request.
     */
    public static final int TYPE_DEPOSIT = 1;
    public static final int TYPE_BOX_RECEIVED = 2;
    public static final int TYPE_FINAL_PAYMENT = 3;
    public static final int TYPE_PICKUP_REQUEST = 4;

    /**
     * onChooseImage asks the host to start an image picker; the host must then hand the chosen Uri
     * to setImage. onUploadSuccess runs after the dialog has already been dismissed.
     */
    public interface DialogListener {
        void onChooseImage();
        void onUploadSuccess();
    }

    private Context context;
    private Dialog dialog;
    private DialogListener listener;

    private ImageView ivProofPreview;
    private TextView tvDialogTitle;
    private TextView tvSelectHint;
    private Button btnDialogUpload;

    /**
     * These are set for each order by show and setImage, and performUpload reads them when the
     * upload button is tapped.
     */
    private String orderId;
    private int currentType;
    private Uri selectedImageUri;

    /**
     * Views and listeners are built once here, so the same instance can be shown again for other
     * orders.
     */
    public UploadProofDialog(Context context, DialogListener listener) {
        this.context = context;
        this.listener = listener;
        createDialog();
    }

    private void createDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_proof, null);
        dialog.setContentView(view);

        ivProofPreview = view.findViewById(R.id.ivProofPreview);
        tvSelectHint = view.findViewById(R.id.tvSelectHint);
        tvDialogTitle = view.findViewById(R.id.tvDialogTitle);
        btnDialogUpload = view.findViewById(R.id.btnDialogUpload);
        Button btnCancel = view.findViewById(R.id.btnDialogCancel);

        View viewSelectImage = view.findViewById(R.id.viewSelectImage);
        Button btnSelect = view.findViewById(R.id.btnSelectProof);

        // The dialog fills the screen width and only the height its content needs; the transparent
        // window background leaves the layout's own background as the visible frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
        }

        // Every view lookup is null-checked, so a layout without one of these views still works,
        // minus that control.
        if (btnCancel != null) btnCancel.setOnClickListener(v -> dialog.dismiss());

        // The preview image, the selection area and the select button all share this one action
        // that asks the host for an image.
        View.OnClickListener selectAction = v -> {
            if (listener != null) listener.onChooseImage();
        };

        if (ivProofPreview != null) ivProofPreview.setOnClickListener(selectAction);
        if (viewSelectImage != null) viewSelectImage.setOnClickListener(selectAction);
        if (btnSelect != null) btnSelect.setOnClickListener(selectAction);

        if (btnDialogUpload != null) {
            btnDialogUpload.setOnClickListener(v -> performUpload());
        }
    }

    /**
     * Resets the per-order state so nothing carries over from an earlier order: the selection is
     * cleared, the placeholder comes back with 60 px padding, and the button is enabled again
     * under its original label.
     */
    public void show(String orderId, String orderNumber, int type) {
        this.orderId = orderId;
        this.currentType = type;
        this.selectedImageUri = null;

        if (ivProofPreview != null) {
            ivProofPreview.setImageResource(R.drawable.ic_camera_placeholder);
            ivProofPreview.setPadding(60, 60, 60, 60);
            ivProofPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        if (tvSelectHint != null) tvSelectHint.setVisibility(View.VISIBLE);

        if (btnDialogUpload != null) {
            btnDialogUpload.setEnabled(true);
            btnDialogUpload.setText("Kirim Bukti");
        }

        if (tvDialogTitle != null) {
            switch (type) {
                case TYPE_DEPOSIT: tvDialogTitle.setText("Konfirmasi Deposit"); break;
                case TYPE_BOX_RECEIVED: tvDialogTitle.setText("Konfirmasi Terima Box"); break;
                case TYPE_FINAL_PAYMENT: tvDialogTitle.setText("Upload Pelunasan"); break;
                case TYPE_PICKUP_REQUEST: tvDialogTitle.setText("Upload Foto Pickup"); break;
            }
        }
        dialog.show();
    }

    /**
     * A non-null uri replaces the placeholder with the photo, cropped to fill and without padding,
     * and hides the hint. A null uri clears the selection, so an upload will ask for a photo, but
     * the preview and hint stay as they were.
     */
    public void setImage(Uri uri) {
        this.selectedImageUri = uri;
        if (uri != null) {
            if (ivProofPreview != null) {
                ivProofPreview.setImageURI(uri);
                ivProofPreview.setPadding(0, 0, 0, 0);
                ivProofPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (tvSelectHint != null) tvSelectHint.setVisibility(View.GONE);
        }
    }

    /**
     * Checks for a selection, locks the button, compresses the image in the background, then
     * builds the multipart parts and enqueues the call that matches currentType.
     */
    private void performUpload() {
        if (selectedImageUri == null) {
            Toast.makeText(context, "Mohon pilih foto bukti terlebih dahulu.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabling the button stops a second tap from starting another upload while this one is
        // still running.
        if (btnDialogUpload != null) {
            btnDialogUpload.setEnabled(false);
            btnDialogUpload.setText("Memasak Gambar...");
        }

        // Decoding, scaling and compressing a camera photo takes a while, so it runs off the main
        // thread; the upload starts back on it.
        Uri imageUri = selectedImageUri;
        // The Uri is copied into a local first, so the worker compresses the image that was
        // selected when the user tapped, even if setImage runs in the meantime.
        new Thread(() -> {
            File file = getCompressedFile(context, imageUri);
            // The result is posted back to the main looper, because toasts and button updates must
            // run on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (file == null) {
                    Toast.makeText(context, "Gagal memproses file gambar.", Toast.LENGTH_SHORT).show();
                    resetButton();
                    return;
                }

                if (btnDialogUpload != null) {
                    btnDialogUpload.setText("Mengunggah...");
                }

                // A null order id is sent as an empty text part, so the request body can still be
                // built.
                String safeOrderId = (orderId != null) ? orderId : "";
                RequestBody reqOrderId = RequestBody.create(safeOrderId, MediaType.parse("text/plain"));
                RequestBody reqNotes = RequestBody.create("", MediaType.parse("text/plain"));
                RequestBody reqFile = RequestBody.create(file, MediaType.parse("image/jpeg"));

                // Both parts wrap the same compressed file under different field names; only one
                // is sent: "fotoFile" for a pickup, "image" for every other type.
                MultipartBody.Part bodyImage = MultipartBody.Part.createFormData("image", file.getName(), reqFile);
                MultipartBody.Part bodyPhotoGeneric = MultipartBody.Part.createFormData("fotoFile", file.getName(), reqFile);

                ApiService service = ApiClient.getService();

                // A pickup upload uses its own endpoint and response type, so it is handled here
                // and returns early.
                if (currentType == TYPE_PICKUP_REQUEST) {
                    service.uploadPhoto(bodyPhotoGeneric, reqOrderId).enqueue(new Callback<PhotoUploadResponse>() {
                        @Override
                        public void onResponse(Call<PhotoUploadResponse> call, Response<PhotoUploadResponse> response) {
                            // Only the HTTP status is checked here, while the standard path below
                            // also needs a non-null body.
                            if (response.isSuccessful()) {
                                Toast.makeText(context, "Upload Berhasil (Dimasak)", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                if (listener != null) listener.onUploadSuccess();
                            } else {
                                Toast.makeText(context, "Gagal: " + response.code(), Toast.LENGTH_SHORT).show();
                                resetButton();
                            }
                            // The temporary JPEG is deleted on every callback path, success or
                            // failure, so a retry compresses the image again from the selected
                            // Uri.
                            if (file.exists()) file.delete();
                        }
                        @Override
                        public void onFailure(Call<PhotoUploadResponse> call, Throwable t) {
                            Toast.makeText(context, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                            resetButton();
                            if (file.exists()) file.delete();
                        }
                    });
                    return;
                }

                // Stays null for a type with no standard endpoint, and then no request is
                // enqueued.
                Call<StandardResponse> callStandard = null;
                switch (currentType) {
                    case TYPE_DEPOSIT: callStandard = service.submitDeposit(reqOrderId, reqNotes, bodyImage); break;
                    case TYPE_BOX_RECEIVED: callStandard = service.confirmBox(reqOrderId, bodyImage); break;
                    case TYPE_FINAL_PAYMENT: callStandard = service.submitPayment(reqOrderId, reqNotes, bodyImage); break;
                }

                if (callStandard != null) {
                    callStandard.enqueue(new Callback<StandardResponse>() {
                        @Override
                        public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                Toast.makeText(context, "Berhasil Terkirim", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                if (listener != null) listener.onUploadSuccess();
                            } else {
                                Toast.makeText(context, "Server Error: " + response.code(), Toast.LENGTH_SHORT).show();
                                resetButton();
                            }
                            if (file.exists()) file.delete();
                        }
                        @Override
                        public void onFailure(Call<StandardResponse> call, Throwable t) {
                            Toast.makeText(context, "Koneksi Gagal: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                            resetButton();
                            if (file.exists()) file.delete();
                        }
                    });
                }
            });
        }).start();
    }

    /**
     * Unlocks the button and gives it a retry label; the selected image stays, so the user can try
     * again without picking it again.
     */
    private void resetButton() {
        if (btnDialogUpload != null) {
            btnDialogUpload.setEnabled(true);
            btnDialogUpload.setText("Coba Lagi");
        }
    }

    /**
     * Returns null when SessionManager throws, instead of passing the exception on.
     */
    private String getAuthToken(Context context) {
        try {
            SessionManager sm = new SessionManager(context);
            return sm.getToken();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Logika Kompresi Final:
     * 1. Resize Bitmap (Hemat Ukuran & Memori)
     * 2. Compress Quality 80
     * Static so that other proof uploads (top-up) send the same image.
     */
    public static File getCompressedFile(Context context, Uri uri) {
        // Decodes the full image into memory, scales it down to fit within 1024x1024 and writes it as
        // JPEG quality 80 into a new cache file. Returns null when the image cannot be decoded or
        // any step throws.
        try {
            // If the resolver returns a null stream, decodeStream gives null and the method
            // returns null below.
            InputStream inputStream = context.getContentResolver().openInputStream(uri);

            // A. BITMAP OPTIONS
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds is false, so the whole image is decoded at full resolution before
            // it is scaled.
            options.inJustDecodeBounds = false;
            Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream, null, options);

            if (inputStream != null) inputStream.close();
            // An unreadable or non-image file ends here with null, which performUpload reports
            // with a toast and a button reset.
            if (originalBitmap == null) return null;

            // B. PROSES RESIZE (WAJIB dimaksimal 1024px)
            int maxWidth = 1024;
            int maxHeight = 1024;

            // Hitung rasio agar gambar tidak gepeng
            float ratio = Math.min(1f, Math.min(
                    (float) maxWidth / originalBitmap.getWidth(),
                    (float) maxHeight / originalBitmap.getHeight()));

            // The smaller ratio brings the longer side to 1024 and keeps the aspect ratio. For
            // example, 4000x3000 gives a ratio of 0.256 and an output of 1024x768. A smaller image
            // keeps its size.
            int width = Math.round(ratio * originalBitmap.getWidth());
            int height = Math.round(ratio * originalBitmap.getHeight());

            // filter=true smooths the image when it is scaled down. When the ratio is 1, the
            // output has the original size.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);

            // C. SIMPAN KE FILE SEMENTARA
            File tempFile = File.createTempFile("upload_masak_", ".jpg", context.getCacheDir());
            // createTempFile gives a unique name in the app's cache directory, so uploads run one
            // after another don't overwrite each other's files.
            FileOutputStream out = new FileOutputStream(tempFile);

            // D. COMPRESS QUALITY 80
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

            // The stream is flushed and closed before returning, so the file is complete when the
            // RequestBody later reads it.
            out.flush();
            out.close();

            return tempFile;
        } catch (Exception e) {
            // Any exception, whether from opening the Uri, decoding or writing, is logged and
            // turned into a null result.
            e.printStackTrace();
            return null;
        }
    }
}
