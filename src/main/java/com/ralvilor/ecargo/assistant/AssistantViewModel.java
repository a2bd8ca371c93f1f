package com.ralvilor.ecargo.assistant;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralvilor.ecargo.api.ApiClient;
import com.ralvilor.ecargo.data.model.AiResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the chat state in LiveData so it outlives activity recreation. Every setValue here must
 * run on the main thread.
 */
public class AssistantViewModel extends ViewModel {

    // Gunakan MutableLiveData untuk data yang berubah-ubah
    private final MutableLiveData<List<AiMessageModel>> messageList = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    // Init Service (Tidak perlu Context)
    private final GeminiService geminiService;

    public AssistantViewModel() {
        // Init Retrofit
        geminiService = ApiClient.getClient().create(GeminiService.class);

        // Pastikan list tidak null
        if (messageList.getValue() == null) messageList.setValue(new ArrayList<>());
    }

    // --- Getters untuk Activity ---
    public LiveData<List<AiMessageModel>> getMessageList() { return messageList; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }

    // --- Fungsi Utama: Kirim Pesan ---
    public void sendMessageToGemini(String token, String userMessage) {
        // 1. Tambahkan pesan User ke list secara instan (UI ONLY)
        addMessageLocal("user", userMessage);

        // 2. Nyalakan loading
        isLoading.setValue(true);

        // 3. Panggil API
        geminiService.chatWithGemini(token, userMessage).enqueue(new Callback<AiResponse>() {
            // Retrofit delivers these callbacks on the main thread on Android, which setValue
            // requires.
            @Override
            public void onResponse(Call<AiResponse> call, Response<AiResponse> response) {
                // Loading is cleared before the message is added, in every outcome.
                isLoading.setValue(false); // Matikan loading

                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        // Sukses: Tampilkan Jawaban Gemini
                        String reply = response.body().getReply();
                        addMessageLocal("model", reply);
                    } else {
                        // API Error (Logic): Tampilkan Pesan System Merah
                        addMessageLocal("system", "⚠️ " + response.body().getMessage());
                    }
                } else {
                    // HTTP Error
                    addMessageLocal("system", "⚠️ Gagal terhubung (Error " + response.code() + ")");
                }
            }

            @Override
            public void onFailure(Call<AiResponse> call, Throwable t) {
                isLoading.setValue(false); // Matikan loading
                // Error Koneksi
                addMessageLocal("system", "⚠️ Error Koneksi: " + t.getMessage());
            }
        });
    }

    // --- Helper: Tambah Pesan Lokal (Tanpa Callback ke Activity) ---
    public void addMessageLocal(String role, String text) {
        // The list is mutated in place and set again; setValue with the same object still notifies
        // observers, who receive that instance one item longer rather than a new list.
        List<AiMessageModel> currentList = messageList.getValue();
        if (currentList == null) currentList = new ArrayList<>();

        currentList.add(new AiMessageModel(role, text));

        // Update LiveData agar RecyclerView update
        messageList.setValue(currentList);
    }
}
