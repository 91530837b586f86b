package com.alrovio.gimnasio.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;
import com.alrovio.gimnasio.data.Billing.Product;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.event.EvHideLoading;
import com.alrovio.gimnasio.event.EvIAPConnected;
import com.alrovio.gimnasio.util.Userton;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the premium upgrade screen, with buttons built from the activity's product list.
 */
public class MejoraFragment extends AlrovioFragment {
    @BindView(R.id.txtMejora_Presentacion)
    TextView presentacion;

    @BindView(R.id.prodBtn) Button prodBtn;
    @BindView(R.id.prodBtn2) Button prodBtn2;

    @BindView(R.id.botoneraCompra) RelativeLayout botonera;

    @Inject Mobapi mobapi;
    @Inject Userton userton;

    DashboardActivity activity;

    private View rootView;
    ArrayList<Product> productos;

    public MejoraFragment() {
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Like GamelistFragment, this fragment assumes it is hosted by a DashboardActivity.
        activity = (DashboardActivity) getActivity();
        // Registered here, not only in onStart: onCreateView may already hear that billing is missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mejoraprem , container, false);
        ButterKnife.bind(this, rootView);

        activity.setTitulo(activity.getString(R.string.title_mejora));

        presentacion.setText(Html.fromHtml(activity.getString(R.string.mejora_desc)));

        // Products may still be null or empty here; in that case the buttons are filled when the
        // billing connection event arrives.
        productos = activity.getProductos();
        EventBus.getDefault().post(new EvHideLoading());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (productos != null && productos.size()>0){
            pintarProductos();
        }

        EventBus.getDefault().post(new EvHideLoading());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIAPConnectedEvent(EvIAPConnected e){
        EventBus.getDefault().post(new EvHideLoading());
        if(e.state){
            if (productos != null && productos.size()>0){
                pintarProductos();
            }
        }else{
            // A failed billing connection shows a blocking dialog that only the OK button closes.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            builder.setMessage(R.string.no_play_google);
            builder.setTitle(R.string.no_play_google_title);
            builder.setPositiveButton(R.string.boton_ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    });
            builder.show();
        }
    }

    public void pintarProductos(){
        Iterator<Product> itr = productos.iterator();
        int pos = 0;
        int id = prodBtn.getId();
        while(itr.hasNext()) {
            Product p = itr.next();
            // Every product writes to the same prodBtn and buys "ubforever", so the last product
            // in the list sets the final label.
            Button btn = prodBtn;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.compra("ubforever");
                }
            });
            String texto = getBtnText(p.productId);
            btn.setText(texto + " " + p.price);
            pos++;
        }
    }

    public String getBtnText(String t){
        // valueOf throws IllegalArgumentException when the product id is not one of the three enum
        // names.
        skus sk = skus.valueOf(t);
        String texto = "";
        switch (sk) {
            case ub1month:
                texto = getString(R.string.ub1month);
                break;
            case ub1year:
                texto = getString(R.string.ub1year);
                break;
            case ubforever:
                texto = "Para siempre por ";
                break;
            default:
                break;
        }
        return texto;
    }

    /**
     * The constant names must match the store product ids exactly, because getBtnText looks them
     * up with valueOf.
     */
    private enum skus {
        ub1month, ub1year, ubforever
    }

}
