package com.ralvilor.ecargo.ui.sop;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

/**
 * Static helpers for the sound and vibration used as order alerts.
 */
public class SopUtils {

    // Fungsi untuk memutar suara notifikasi default HP
    public static void playNotificationSound(Context context) {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // create returns null when the sound cannot be prepared, and then nothing plays. Any
            // exception is only logged.
            MediaPlayer mp = MediaPlayer.create(context, notification);

            if (mp != null) {
                mp.start();
                mp.setOnCompletionListener(player -> {
                    player.release(); // Bersihkan memori setelah suara selesai
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Menggetarkan HP sesuai durasi milidetik yang diberikan
     * @param context Context
     * @param durationMs Durasi getar (misalnya: 500 untuk 0.5 detik)
     */
    public static void vibrate(Context context, long durationMs) {
        Vibrator vibrator;

        // Menangani perbedaan API Level untuk akses layanan getar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            vibrator = (vibratorManager != null) ? vibratorManager.getDefaultVibrator() : null;
        } else {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }

        // On devices without vibration hardware, or with no service, this silently does nothing.
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Menggunakan VibrationEffect untuk Android 8.0 (Oreo) ke atas
                vibrator.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                // Metode deprecated untuk Android lama
                vibrator.vibrate(durationMs);
            }
        }
    }

    /**
     * Kombinasi Bunyi dan Getar sekaligus untuk Order Baru
     */
    public static void triggerNewOrderAlert(Context context) {
        // Sound and vibration start together, and neither waits for the other.
        playNotificationSound(context);
        vibrate(context, 500); // Getar durasi 0.5 detik
    }
}
