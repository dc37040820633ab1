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
            DownloadManager   dManager         = (DownloadManager) context.getSystemService("download");
            long   downloadApkId  = intent.getLongExtra("extra_download_id", -1L);
            Uri              downloadFileUri   = dManager.getUriForDownloadedFile(downloadApkId);
            Intent intentL = new Intent("android.intent.action.VIEW");
            intentL.addFlags(268435456);
            intentL.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            context.startActivity(intentL);
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
