/*
 * Shows a list dialog of agreement titles and, when one is tapped, starts ProtocolActivity with
 * that agreement's URL and title as extras. showDialog must run before any click, because onClick
 * dismisses the dialog it stored.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.garlevel.securepay.token.activity.ProtocolActivity;
import com.garlevel.securepay.token.model.Agreement;
import com.garlevel.securepay.token.model.UiText;

import java.util.List;

public class AgreementDialog implements DialogInterface.OnClickListener{

	private Context context;
	private List<Agreement> agreements;
	private AlertDialog dialog;
	
	public AgreementDialog(Context context,List<Agreement> agreements) {
		this.context = context;
		this.agreements = agreements;
	}
	
	public void showDialog() {
	    AlertDialog.Builder builder=new AlertDialog.Builder(context);
	    builder.setTitle("请选择");
	    
	    // A null or empty list shows a failure message instead of items, which leaves the cancel
	    // button as the only way to close the dialog.
	    if(agreements==null||agreements.size()==0){
	    	builder.setMessage("服务协议加载失败");
	    }else{
	    	String[] items=new String[agreements.size()];
		    for (int i = 0; i < agreements.size(); i++) {
		        items[i] = agreements.get(i).getTitle();
		    }
		    builder.setItems(items,this);
	    }
	    builder.setNegativeButton(UiText.cancel, new AgreementCancelListener(this));
	    dialog=builder.create();
	    if(dialog!=null)
	    	dialog.show();
	}
	/**
	 * @param which 用户选择的哪一条
	 */
	public void onClick(DialogInterface dialog, int which) {
		Intent intent=new Intent(context,ProtocolActivity.class);
		// The bounds check guards against an index past the list; ProtocolActivity is still
		// started in that case, just without extras.
		if(agreements!=null && agreements.size()>which){
			intent.putExtra("agreement_url", agreements.get(which).getUrl());
			intent.putExtra("agreement_title", agreements.get(which).getTitle());
		}
		context.startActivity(intent);
		this.dialog.dismiss();
	}

}
