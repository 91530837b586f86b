/*
 * Asks the API to send a password-recovery mail for the address typed into one field and shows the
 * outcome on the same page. onCreate looks up the views and calls initialize, which logs the page
 * view and wires listeners that clear the red error state when the field is edited or focused.
 * onRemember sends the request; when the response's errorCode equals "00" the page switches to a
 * sent state, sended becomes true and the button turns into a back button, so the next press
 * finishes the activity. Any other code, or an API error, marks the field red and shows the error
 * text.
 */
package com.alrovio.gimnasio.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.analytics.Analytic;
import com.alrovio.gimnasio.data.api.models.Passrecov;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.util.Utils;

public class RemembermeActivity extends AlrovioActivity{

	private EditText mailtext;
	private ImageView mailerror;
	private Button mrboton;
	private ProgressBar loading;
	private TextView remText;
	private RelativeLayout pagina;
	/**
	 * Holds this activity so the anonymous listeners and callbacks can reach its methods.
	 */
	private AlrovioActivity me;
	private TextView errText;
	/**
	 * Becomes true only after a successful request; from then on onRemember closes the screen
	 * instead of sending again.
	 */
	private Boolean sended = false;
	public Analytic analytic;


	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		me = this;

		setContentView(R.layout.activity_rememberme);

		Alrovio app = (Alrovio)getApplication();
		analytic = new Analytic(this);
		app.inject(analytic);


		mailtext =  (EditText) findViewById(R.id.remembermail);
		mailtext.setTextColor(getResources().getColor(R.color.Negro));
		mailerror = (ImageView) findViewById(R.id.error_remember_mail);
		mrboton = (Button) findViewById(R.id.rememberBtn);

		remText = (TextView) findViewById(R.id.Rememberme_Title2);


		loading = (ProgressBar) findViewById(R.id.loading);
		errText = (TextView) findViewById(R.id.textErrorLogin);
		pagina = (RelativeLayout) findViewById(R.id.rememberPage);

		// The string resource holds markup, so it is parsed with Html.fromHtml before display; the
		// sent message is handled the same way.
		remText.setText(	Html.fromHtml(getString(R.string.Rememberme_text)	));
		initialize();

	}

	public void initialize(){

		analytic.restaurar_contrasena("página");

		// With accessibility on, focus goes to the initial-focus view; otherwise the field is
		// focused, the page rescaled and the keyboard hidden.
		if(getAccesibleOn()){

			launchInitialFocus();

		}
		else
		{

			accessibleFocus(mailtext);

			rescaleRelativePage(pagina);


			try	{Utils.hideSoftKeyboard(this);}
			catch (Exception e){e.printStackTrace();} 

		}



		mailtext.addTextChangedListener(new TextWatcher(){

			public void afterTextChanged(Editable s){

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {				

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(mailerror.getVisibility()==View.VISIBLE || errText.getVisibility()==View.VISIBLE){//si hay error, solo dar formato correcto (borrar rojo)



					// Undoes each style change made by the error branches in onRemember:
					// background, icon, text and hint colours, and both error markers.
					mailtext.setBackground(getResources().getDrawable(R.drawable.edittext_rounded));
					mailerror.setVisibility(View.INVISIBLE);
					errText.setVisibility(View.INVISIBLE);


					mailtext.setTextColor(getResources().getColor(R.color.Negro));
					mailtext.setCompoundDrawablesWithIntrinsicBounds( R.drawable.icn_mail, 0, 0, 0);
					mailtext.setHintTextColor(getResources().getColor(R.color.Gris));

				}

			}

		});


		// Only in accessibility mode does Enter or Next on the field move focus to the button;
		// returning true consumes the key so its default action does not also run.
		if(me.getAccesibleOn()){
			mailtext.setOnKeyListener(new View.OnKeyListener()
			{
				public boolean onKey(View v, int keyCode, KeyEvent event)
				{
					boolean r = false; 

					if (event.getAction() == KeyEvent.ACTION_DOWN) {


						if (keyCode == KeyEvent.KEYCODE_NAVIGATE_NEXT || keyCode == KeyEvent.KEYCODE_ENTER) {
							accessibleFocus(mrboton);
							r = true;

						} //end keycode

					}//end action down

					return r;
				}
			});
		}



		mailtext.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){

					mailerror.setVisibility(View.INVISIBLE);
					errText.setVisibility(View.INVISIBLE);

					// In accessibility mode each focus gain empties the field, including after an
					// error.
					if (me.getAccesibleOn()){mailtext.setText("");}
				}
			}

		});




	}

	// pide a la API el envío del correo para recuperar la contraseña
	public void onRemember(View v){

		// cerrar activity

		if(sended){finish();}

		else{


			// Offline, nothing is sent and only the network dialog appears; online, the spinner
			// shows until one of the two callbacks hides it.
			if(mobapi.isOnline()){

				loading.setVisibility(View.VISIBLE);

				Passrecov data = new Passrecov();

				// The typed text is sent as it is; no format check happens before the request.
				data.mail = mailtext.getText().toString();

				mobapi.Passrecov(data, new ApiCallback<com.alrovio.gimnasio.data.api.models.Error>() {

					@Override
					public void onApiResponse(com.alrovio.gimnasio.data.api.models.Error response) {

						loading.setVisibility(View.GONE);

						Boolean error = true;

						// Only the errorCode "00" counts as success; any other code leaves error
						// true and falls through to the red styling below.
						if(response.errorCode.equals("00")){
							error = false;


							//PANEL ENVIADO!




							mailtext.setVisibility(View.GONE);


							mailerror.setVisibility(View.GONE);
							errText.setVisibility(View.GONE);



							mrboton.setText(getString(R.string.Volver));

							// Anchors the button below Rememberme_Title2, which now shows the sent
							// message while the mail field is GONE.
							RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mrboton.getLayoutParams();
							p.addRule(RelativeLayout.BELOW, R.id.Rememberme_Title2);		
							mrboton.setLayoutParams(p);


							remText.setText(Html.fromHtml(getString(R.string.Rememberme_sended)));


							pagina.setContentDescription(getString(R.string.accessibility_Rememberme_sended));
							// Moving accessibility focus to the page makes the sent description
							// the next thing announced.
							accessibleFocus(pagina);




							analytic.restaurar_contrasena("envío");



							// Both hiding calls run: HideKbd uses the field's window token, then
							// Utils.hideSoftKeyboard is tried with any exception only printed.
							HideKbd(mailtext);
							try	{Utils.hideSoftKeyboard(me);}
							catch (Exception e){e.printStackTrace();} 



							sended=true;


						}




						// Same red styling as onApiError, so a rejected address and a failed call
						// look alike; focus moves to the error text.
						if(error){


							mailtext.setBackground(getResources().getDrawable(R.drawable.edittext_rounded_error));
							mailerror.setVisibility(View.VISIBLE);
							mailtext.setTextColor(getResources().getColor(R.color.Rojo));
							mailtext.setCompoundDrawablesWithIntrinsicBounds( R.drawable.icn_mail_error, 0, 0, 0);
							mailtext.setHintTextColor(getResources().getColor(R.color.Rojo));


							errText.setVisibility(View.VISIBLE);
							accessibleFocus(errText);

						}

					}

					@Override
					public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {	

						loading.setVisibility(View.GONE);


						mailtext.setBackground(getResources().getDrawable(R.drawable.edittext_rounded_error));
						mailerror.setVisibility(View.VISIBLE);
						mailtext.setTextColor(getResources().getColor(R.color.Rojo));
						mailtext.setCompoundDrawablesWithIntrinsicBounds( R.drawable.icn_mail_error, 0, 0, 0);
						mailtext.setHintTextColor(getResources().getColor(R.color.Rojo));


						errText.setVisibility(View.VISIBLE);
						accessibleFocus(errText);

					}
				});

			}else{
				this.showNetworkError();
			}






		}



	}

	@Override
	public void showNetworkError(){

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// Not cancelable, so the dialog closes only through its OK button.
		alertDialogBuilder.setCancelable(false);

		alertDialogBuilder.setMessage(R.string.no_data_connection);

		alertDialogBuilder.setTitle(R.string.no_data_title);

		alertDialogBuilder.setPositiveButton(R.string.boton_ok,
				new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog,int id) {	
				dialog.cancel();	
			}
		});
		alertDialogBuilder.show();
	}




	public void HideKbd(View v)	{

		// Uses the given view's window token; flags 0 hides the keyboard however it was opened.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

	}

	@Override
	public void initialFocus(){
		// Announces the whole page as focused before the shared initial-focus logic runs.
		pagina.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
		super.initialFocus();
	}






}
