package com.cylatro.lxb.fragment.my;

import android.os.AsyncTask;
import android.view.View;

import com.cylatro.lxb.view.popup.BottomPopUp;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;

class MyFragment$10 implements View.OnClickListener {
    final /* synthetic */ MyFragment this$0;
    final /* synthetic */ BottomPopUp val$pop;

    MyFragment$10(MyFragment myFragment, BottomPopUp bottomPopUp) {
        this.this$0 = myFragment;
        this.val$pop = bottomPopUp;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.val$pop.dismiss();
        this.this$0.dialog.show();
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... arg0) {
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                return null;
            }

            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                MyFragment$10.this.this$0.dialog.dismiss();
                MyFragment$10.this.this$0.Set_Text();
            }
        }.execute(new Void[0]);
    }
}
