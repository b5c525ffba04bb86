package com.cyvelix.nt.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.nt.ParkActivity;
import com.cyvelix.nt.R;
import com.cyvelix.nt.adapter.PopupAddressAdapter;
import com.cyvelix.nt.common.AlritoApi;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.entity.ItemData;

public class CompanyAddressDialog {
    private TextView textView;
    private TextView cancelText, submitText;
    private AlertDialog ad;
    public ListView listview;
    public PopupAddressAdapter adapter;
    public SparseArray<ItemData> addrSource;
    private Context mContext;
    public CompanyAddressDialog(Context context, int id) {
        mContext = context;
        ad = new AlertDialog.Builder(context).create();
        SparseArray<ItemData> obj = loadData();
        if (context != null && obj != null && obj.size() > 0) {
            ad.show();
        }
        Window window = ad.getWindow();
        window.setContentView(R.layout.popup_address);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = 800;
        window.setAttributes(lp);
        textView = (TextView) window.findViewById(R.id.label);
        listview = (ListView) window.findViewById(R.id.listview);
        cancelText = (TextView) window.findViewById(R.id.cancel_text);
        submitText = (TextView) window.findViewById(R.id.submit_text);
        textView.setText("选择你所在的园区");

        adapter = new PopupAddressAdapter(mContext, addrSource); 
        listview.setAdapter(adapter);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ItemData selData = null;
                for (int i=0; i<addrSource.size(); i++) {
                    if (addrSource.get(i).isChecked()) {
                        selData = addrSource.get(i);
                        break;
                    }
                }
                if (selData == null) {
                    dismiss();
                } else {
                    NtContext.getInstance().getAlritoApi().updateAddress(Integer.valueOf(selData.getAttr1()), new AlritoApi.IApiCallback() {
                        @Override
                        public void onError(int errorCode) {
                        }
                        
                        @Override
                        public void onComplete(Object object) {
                        }
                    });
                    NtContext.getInstance().getUserInfo().setAreaId(selData.getId());
                    NtContext.getInstance().getUserInfo().setAreaName(selData.getContent());
                    ((ParkActivity)mContext).updateContent(selData);
                    dismiss();
                }
            }
        });
    }
    
    private SparseArray<ItemData> loadData() {
        addrSource = new SparseArray<ItemData>();
        if (mContext instanceof IAddrDataPrecessor) {
            SparseArray<ItemData> arrs = ((IAddrDataPrecessor)mContext).getAddress();
            if (arrs == null) {
                return null;
            }
            for (int i=0; i<arrs.size(); i++) {
                addrSource.append(i, arrs.get(i));
            }
        }

        return addrSource;
    }
    
    public void dismiss() {
        if (ad != null) {
            ad.dismiss();
        }
    }
    
    public interface IAddressCallback {
        public void onComplete(int position);
    }
    
    public interface IAddrDataPrecessor {
        public SparseArray<ItemData> getAddress();
    }
}
