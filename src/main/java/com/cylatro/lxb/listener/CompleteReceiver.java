/*
 * Responds to a download broadcast by opening the downloaded file with the Android package
 * installer. Any exception along the way is printed and swallowed.
 */
package com.cylatro.lxb.listener;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CompleteReceiver
        extends BroadcastReceiver
{
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            DownloadManager   dManager         = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Yields -1 when the intent carries no download id.
            long   downloadApkId  = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            Uri              downloadFileUri   = dManager.getUriForDownloadedFile(downloadApkId);
            Intent intentL = new Intent(Intent.ACTION_VIEW);
            // A receiver's context is not an activity, so starting an activity from it needs a new
            // task.
            intentL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The MIME type is fixed, so every download reaching this receiver is handed over as
            // an APK.
            intentL.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            context.startActivity(intentL);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
