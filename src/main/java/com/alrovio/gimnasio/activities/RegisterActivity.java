/*
 * Runs a two-page sign-up flow. Unless Userton already reports a login, onCreate and onResume put
 * a blank User into Userton and build a locked pager holding a RegaccountFragment and a
 * Regprofile2Fragment. Moves between pages go through goPage, which unlocks swiping, updates the
 * title and records page order in pageStack so onBackPressed can walk back. When userLoaded
 * reports a loaded user, it clears the Facebook session, links a pending Facebook account for new
 * users and replaces this screen with the dashboard.
 */
package com.alrovio.gimnasio.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.adapters.PregAdapter;
import com.alrovio.gimnasio.analytics.Analytic;
import com.alrovio.gimnasio.data.api.models.User;
import com.alrovio.gimnasio.data.api.models.Useroauth;
import com.alrovio.gimnasio.event.EvRegAccount;
import com.alrovio.gimnasio.fragments.RegaccountFragment;
import com.alrovio.gimnasio.fragments.Regprofile2Fragment;
import com.alrovio.gimnasio.interfaces.ApiCallback;
import com.alrovio.gimnasio.interfaces.ViewPagerController;
import com.alrovio.gimnasio.util.Navigator;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.util.Utils;
import com.alrovio.gimnasio.view.LockSwipeViewPager;

import java.util.List;
import java.util.Stack;
import java.util.Vector;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends AlrovioActivity implements
ViewPagerController{
	public Analytic analytic;

	private ProgressBar loading;
	private LockSwipeViewPager pager;
	private RegaccountFragment pag1;
	private PregAdapter _pAdapter;
	@Inject Navigator capitan;
	@Inject Userton userton;


	/**
	 * Read only in userLoaded; when true and Userton holds a Facebook user, a successful load also
	 * links that account.
	 */
	public Boolean nuevo = false;
	private User user;

	/**
	 * Back history: goPage seeds it with 0 and keeps each page once, latest on top. Example:
	 * goPage(1) on an empty stack gives [0,1]; back pops to [0] and shows page 0.
	 */
	private Stack<Integer> pageStack = new Stack<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// A logged-in user goes back to the dashboard; nothing else is built, and the user kept in
		// Userton stays.
		if(userton.isLogued()){

			// volver al dashboard, sesión iniciada

			Intent mainIntent = new Intent(RegisterActivity.this,DashboardActivity.class);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			RegisterActivity.this.startActivity(mainIntent);
			RegisterActivity.this.finish();
			return;
		}

		Alrovio app = (Alrovio)getApplication();
		analytic = new Analytic(this);
		app.inject(analytic);

		setContentView(R.layout.activity_register);

		loading = (ProgressBar) findViewById(R.id.regloading);

		// A blank User in Userton makes the sign-up pages start from empty data; onResume repeats
		// this.
		user = new User();
		userton.setUser(user);

		initialisePaging();
	}




	private void initialisePaging() {		
		// Titles count from 1 while pages count from 0, so page 0 shows step 1.
		this.setTitlepos(1);

		List<Fragment> fragments = new Vector<Fragment>();

		// pag1 stays in a field because initAccessibility sets its flag later; the second page is
		// held only by the adapter.
		pag1 = (RegaccountFragment) Fragment.instantiate(this,RegaccountFragment.class.getName());
		pag1.delegate = this;
		fragments.add(pag1);

		fragments.add(Fragment.instantiate(this,Regprofile2Fragment.class.getName()));


		this._pAdapter  = new PregAdapter(super.getSupportFragmentManager(), fragments);

		pager = (LockSwipeViewPager)super.findViewById(R.id.registroPager);
		pager.setAdapter(this._pAdapter);

		// Swiping starts locked; only goPage with a page other than 0 unlocks it, and only
		// initialisePaging locks it again.
		pager.lock();

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			@Override
			public void onPageSelected(int position) {
				Log.d(Alrovio.DEBUG_TAG, "posición del pager "+position);
			}


		});	

		if(this.getAccesibleOn()){
			this.initAccessibility();
			this.launchInitialFocus();
		}
		else{
			try	{
				Utils.hideSoftKeyboard(this);
			}
			catch (Exception e){e.printStackTrace();} 
		}

	}



	protected void initAccessibility() {

		pag1.accessibility = true;


	}


	@Override
	public void initialFocus(){
		super.initialFocus();


	}




	public void goLogin(View v){
		Intent i = new Intent (getApplicationContext(), LoginActivity.class);
		startActivity(i);
	}




	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRegAccountEvent(EvRegAccount ev){

		// A finished account step moves to the profile page.
		goPage(1);

	}



	@Override
	public void goPage(int position) {

		if(position!=0){
			pager.unlock();
		}

		pager.setCurrentItem(position,true);
		Utils.Logd("estamos fijando la posición "+(position));

		setTitlepos(position+1);

		// Seeding with 0 keeps the first page as the final back target even when goPage is first
		// called with another page.
		if(pageStack.empty()){pageStack.push(0);}

		// A revisited page moves to the top instead of appearing twice: with [0,1], goPage(0)
		// removes 0 by index and pushes it, giving [1,0].
		if (pageStack.contains(position)){
			pageStack.remove(pageStack.indexOf(position));
			pageStack.push(position);
		}
		else{
			pageStack.push(position);
		}


	}





	public void setTitlepos(int position){
		String tituloFormat = getResources().getString(R.string.Reg_abs_title);
		// The format gets the step number and a fixed total of 2, matching the two pages built in
		// initialisePaging.
		String titulo = String.format(tituloFormat, (position),2);
		setABTitle(titulo);
	}


	public void goProfile(View v){
		goPage(1);
	}

	public void login(String usuario, String pass){

		this.loadUser(usuario,pass,false);
	}

	@Override 
	public void loadUser(){		    		

		mobapi.User(
				new ApiCallback<User>() {

					public void onApiResponse(User response){						
						userton.setUser(response);
						RegisterActivity.this.userLoaded(true, response);
					}
					@Override
					public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
						RegisterActivity.this.userLoaded(false, null);
					}
				});
	}

	@Override
	public void userLoaded(Boolean loaded, User u){
		// The superclass handles the result first; everything below runs only on success.
		super.userLoaded(loaded,u);

		if(loaded){

			analytic.app_in("registro");

			capitan.reset();

			// The Facebook session is closed and its token cleared before leaving; the GraphUser
			// needed for linking is still held by Userton.
			Session s = Session.getActiveSession();
			if (s!=null){s.closeAndClearTokenInformation();}

			// usuario nuevo con cuenta de facebook: vincularla
			if(nuevo  && userton.getFBuser()!=null){

				GraphUser FbUser = userton.getFBuser();

				Useroauth data = new Useroauth();

				data.type = "save";
				data.provider = "Facebook";
				// The uid string is parsed to an int; a non-numeric uid throws here, before the
				// link request and the dashboard start.
				data.users_uid = Integer.parseInt(u.uid);
				data.id_provider = FbUser.getId();
				data.mail =(String)FbUser.getProperty("email");
				// Clearing the Facebook user means the link is requested once; both callbacks only
				// log, so a failed link still lets the dashboard open.
				userton.setFBuser(null);

				mobapi.UserOauth(data, new ApiCallback<Useroauth>() {
					@Override
					public void onApiResponse(Useroauth response) {
						Utils.Logd("usuario vinculado con cuenta de facebook OK");
					}

					@Override
					public void onApiError(com.alrovio.gimnasio.data.api.models.Error error) {
						Utils.Logd("cuenta de facebook NO vinculada con usuario");
					}
				});
			}


			Intent intent = new Intent(this,DashboardActivity.class);
			// The dashboard receives page 0 and a first flag marking the entry right after
			// sign-up.
			intent.putExtra("pos",0);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle b = new Bundle();
			b.putBoolean("first", true); //primera vez que entramos
			intent.putExtras(b);
			startActivity(intent);
			this.finish();

		}

	}




	@Override
	protected void onDestroy() {

		// Any Facebook session left open by this screen is closed and its token cleared when the
		// activity is destroyed.
		Session s = Session.getActiveSession();

		if (s!=null){s.closeAndClearTokenInformation();}


		super.onDestroy();
	}




	public void showPolicy(View v){


		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(R.string.Reg_term2);
		WebView wv = new WebView(this);
		// The policy page is shown inside the dialog in a WebView.
		wv.loadUrl("http://www.app.example/index/privacy/");

		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links clicked in the policy page load in the same WebView; returning true stops
				// the system from handling them elsewhere.
				view.loadUrl(url);

				return true;
			}
		});

		alert.setView(wv);
		alert.setPositiveButton(R.string.boton_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();  
			}
		});


		alert.show();




	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to the active Facebook session so its login flow can complete.
		Session.getActiveSession().onActivityResult(this, requestCode,
				resultCode, data);
	}






	@Override
	protected void onResume() {

		super.onResume();




		// onResume also follows onCreate, so a fresh start replaces the User and rebuilds the
		// pager a second time, and coming back to this screen resets any data entered before.
		if(userton.isLogued()){
			// sesión iniciada: volver al dashboard

			Intent mainIntent = new Intent(RegisterActivity.this,DashboardActivity.class);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			RegisterActivity.this.startActivity(mainIntent);
			RegisterActivity.this.finish();


		}else{

			user = new User();
			userton.setUser(user);
			initialisePaging();
		}



	}


	@Override
	public void onBackPressed(){
		// Size above 1 means a previous page exists; otherwise back leaves the activity. Example:
		// [0,1] pops to [0], shows page 0 with title step 1. Swiping stays unlocked.
		if(pageStack.size()>1){

			pageStack.pop();
			pager.setCurrentItem(pageStack.lastElement());
			setTitlepos(pageStack.lastElement()+1);

		}
		else{
			super.onBackPressed();
		}

	}





	public void showLoading(){
		loading.setVisibility(View.VISIBLE);
	}
	public void hideLoading(){
		loading.setVisibility(View.GONE);
	}

}
