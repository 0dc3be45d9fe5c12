/*
 * Shows a centred, titleless dialog that offers camera or album and reports the tap through
 * DialogCallback. DialogCamear builds and shows the dialog only while the dialog field is null.
 * Nothing in this class resets that field, so a later call on the same instance shows nothing.
 */
package com.sellaza.app.outroom.editinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.sellaza.app.R;
import com.sellaza.app.funaction.DialogCallback;

public class DialogHeadImage {
	private AlertDialog dialog = null;
	public void DialogHeadImage() {

	}
	public void DialogCamear(Context context,final DialogCallback callback){
		if(dialog==null){
			dialog =new AlertDialog.Builder(context, R.style.NormalDialog)
				.create();
			// Requested before show, because window features can no longer be changed once the
			// dialog's content has been created.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			final Window window = dialog.getWindow();
			window.setAttributes(window.getAttributes());
			window.setGravity(Gravity.CENTER);
			// The layout is placed on the window after show, so the two buttons can be looked up
			// only after this line.
			window.setContentView(R.layout.dialog_show_camera);
			LinearLayout btnCamera = (LinearLayout)window.findViewById(R.id.btnCamera);
			LinearLayout btnAlbum = (LinearLayout)window.findViewById(R.id.btnAlbum);

			btnCamera.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a null callback the tap still closes the dialog.
					if(callback != null){
						callback.onCamera();
					}
					dialog.dismiss();
				}
			});

			btnAlbum.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(callback != null){
						callback.onAlbum();
					}
					dialog.dismiss();
				}
			});

		}
	}
}
