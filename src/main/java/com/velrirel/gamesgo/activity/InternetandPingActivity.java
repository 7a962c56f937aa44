package com.velrirel.gamesgo.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ProgressDialog;
import app.ui.handlers.ExitClickListener;
import app.ui.handlers.PrimaryGradientRunner;
import app.ui.handlers.SecondaryGradientRunner;
import app.ui.handlers.TertiaryGradientRunner;

import com.velrirel.gamesgo.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Ping test: connection type, mean connect time and loss over four TCP connections to the address
 * in the "ping" settings (host:port).
 */
public class InternetandPingActivity extends AppCompatActivity {
    public static final int ATTEMPTS = 4;
    public static final int TIMEOUT_MS = 1500;

    public TextView primaryText;
    public TextView secondaryText;
    public TextView tertiaryText;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_ping);
        primaryText = findViewById(R.id.primaryText);
        secondaryText = findViewById(R.id.secondaryText);
        tertiaryText = findViewById(R.id.tertiaryText);
        findViewById(R.id.pingExit).setOnClickListener(new ExitClickListener(this));

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            // Nothing to measure; the ping and loss lines stay empty.
            primaryText.setText(getString(R.string.no_connection));
            postGradients();
            return;
        }
        final String type = network.getType() == ConnectivityManager.TYPE_WIFI ? "Wi-Fi" : "Mobile";
        final String address = getSharedPreferences("ping", MODE_PRIVATE)
                .getString("address", getString(R.string.ping_address));

        progressDialog = new ProgressDialog(this, getString(R.string.ping_measuring), false);
        progressDialog.show();
        // Connecting blocks, so it runs off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int[] result = measure(address);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(type, result[0], result[1]);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns {mean connect time in ms (-1 when every attempt failed), successful attempts}.
     */
    public static int[] measure(String address) {
        int colon = address.lastIndexOf(':');
        String host = colon < 0 ? address : address.substring(0, colon);
        int port;
        try {
            port = colon < 0 ? 80 : Integer.parseInt(address.substring(colon + 1).trim());
        } catch (NumberFormatException e) {
            port = -1;
        }
        long totalNanos = 0;
        int ok = 0;
        for (int i = 0; i < ATTEMPTS && port >= 0 && port <= 65535; i++) {
            Socket socket = new Socket();
            try {
                // The name is resolved before the clock starts, so only the connect is timed.
                InetSocketAddress target = new InetSocketAddress(host, port);
                long start = System.nanoTime();
                socket.connect(target, TIMEOUT_MS);
                totalNanos += System.nanoTime() - start;
                ok++;
            } catch (IOException e) {
                // A failed attempt counts as lost.
            } finally {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
        int mean = ok == 0 ? -1 : (int) (totalNanos / ok / 1000000L);
        return new int[]{mean, ok};
    }

    public void showResult(String type, int pingMs, int ok) {
        // The screen may have been closed while measuring; its window is gone then.
        if (isFinishing() || isDestroyed()) return;
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        primaryText.setText(type);
        secondaryText.setText(pingMs < 0 ? "Ping: \u2013" : "Ping: " + pingMs + " ms");
        tertiaryText.setText("Loss: " + ((ATTEMPTS - ok) * 100 / ATTEMPTS) + " %");
        postGradients();
    }

    /**
     * The gradients need the measured text widths, so they run after the next layout.
     */
    public void postGradients() {
        primaryText.post(new PrimaryGradientRunner(this));
        secondaryText.post(new SecondaryGradientRunner(this));
        tertiaryText.post(new TertiaryGradientRunner(this));
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        super.onDestroy();
    }
}
