/*
 * Builds an invisible accessibility layer over a browser screen: each named area becomes a
 * transparent Button or TextView, placed by scaled coordinates, whose label a screen reader
 * announces. attachBrowser sets the host activity, resize gives the pixel size and init the
 * reference size, so init must follow resize. new_page wipes all children and creates the
 * full-size Description view that description and add_area both use, so it must run first. Areas
 * are kept in Botones by name in insertion order, and clicks on click areas and focus on focus
 * areas are reported through activity.UbaActive with the area's name.
 */
package com.alrovio.gimnasio.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrovio.gimnasio.activities.XwalklcActivity;
import com.alrovio.gimnasio.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class AccesibleFake extends RelativeLayout {

    private XwalklcActivity activity;
    private TextToSpeech tts;
    private RelativeLayout Botonera;
    private TextView Description;
    private LinkedHashMap<String,View> Botones;
    private int width;
    private int height;
    /**
     * Reference size of the coordinate space used by add_area; 960 by 480 until init replaces it.
     */
    private Float Ancho = 960f;
    private Float Alto = 480f;
    /**
     * Pixels per reference unit, set by init as width/Ancho and height/Alto; Ancho is a Float, so
     * the division is not integer. For example, a 1920-pixel width with Ancho 960 gives wRel 2.
     */
    private Float wRel = 1f;
    private Float hRel = 1f;
    private TextView lastAdded = null;
    private Boolean newPage=false;
    private View firstFocus = null;
    private String oldt = "";
    private String descriptext = "";
    /**
     * Tag carried by every view this layout creates; the accessibility delegate and
     * onRequestSendAccessibilityEvent read name, event and type back from it to decide focus and
     * callbacks.
     */
    public static class AccFakeElement {
        public String name="";
        String event="";
        String type="";
        String description="";
        public AccFakeElement(){}
        public AccFakeElement(String nombre,String eve,String tipo,String descri) {
            name=nombre;
            event=eve;
            type=tipo;
            description=descri;
        }
    }

    public int mode=1;

    public AccesibleFake(Context context) {
        super(context);
    }
    public AccesibleFake(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    public AccesibleFake(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The activity stored here receives the UbaActive and accessibleFocus calls, so it has to be
     * attached before any area can be clicked, focused or passed to focus.
     */
    public  void  attachBrowser(XwalklcActivity browser) {
        activity=browser;
        // A new attach replaces the speech engine; the old one is shut down, not left bound
        if (tts != null) tts.shutdown();
        tts=new TextToSpeech(browser.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

            }
        });

    }

    /** The speech engine goes with the view, when its screen is destroyed. */
    @Override
    protected void onDetachedFromWindow() {
        if (tts != null) tts.shutdown();
        super.onDetachedFromWindow();
    }

    /**
     * Sets the reference size and derives the scale from the size last given to resize. Before any
     * resize, width and height are 0, so both factors come out 0 and every area collapses to the
     * top-left corner. Example: resize(1920, 960) then init(960, 480) gives wRel = hRel = 2.
     */
    public  void   init(Integer Ancho,Integer Alto) {


        this.Ancho= (float)Ancho;
        this.Alto=(float)Alto;
        wRel= width/this.Ancho;
        hRel= height/this.Alto;
        // The container itself takes no focus, clicks or live announcements, so the child views
        // are the only things a screen reader reaches.
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        this.setClickable(false);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);

        // A second init keeps the same map and only removes the area views already registered.
        if(Botones==null) {
            Botones=new LinkedHashMap<String, View>();
        } else {
            quitaBotones();

        }

        Utils.Logd("Iniciado el componente");
    }
    /**
     * Empties Botones one area at a time: it takes the first entry, rem_area removes that view
     * from the layout and the map, and the method calls itself with a new iterator, so no iterator
     * is reused after the map changes. Recursion depth equals the number of areas; Description is
     * not in the map and stays.
     */
    public  void   quitaBotones() {

        Iterator it = Botones.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry e = (Map.Entry) it.next();
            rem_area((String)e.getKey());
            quitaBotones();
        }

    }
    public  void  description(String texto) {
        // The input is trimmed, and an escaped pair of quotes counts as empty, before markup is
        // stripped.
        texto = texto.trim();
        if(texto.equals(" ") || texto.equals("&quot;&quot;")) {
            texto = "";
        }

        String texto2=(String) stripHtml(texto);
        Description.setText(texto2);
        // Non-empty text makes Description focusable and a polite live region, so its changes are
        // announced, and is saved in descriptext. Empty text hides it and its children from
        // accessibility, while descriptext keeps the last non-empty value. Description must
        // already exist, as created by createDescription.
        if(!texto2.equals("")) {
            Description.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            Description.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
            Description.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
            Utils.Logd("He cambiado la descripción ");
            Utils.Logd(texto2);
            Description.setFocusable(true);
            Description.setFocusableInTouchMode(true);
            descriptext=texto2;
        }
        else {
            Description.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            Description.setFocusable(false);
            Description.setFocusableInTouchMode(false);
            Description.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
        }
    }

    /**
     * Creates or updates the area called name. coords holds left, top, right and bottom in
     * reference units. event and type decide the view kind and behaviour; hide is only logged. An
     * existing view of that name is reconfigured in place rather than replaced.
     */
    public  void  add_area(String name,long[] coords,String description,String type,String event,int hide){
         Utils.Logd("añado area");
        Utils.Logd(name + " -- " + coords[0] + "," + coords[1] + "," + coords[2] + "," + coords[3] + " --- " + description + " -- " + type + " -- " + event + " -- " + hide);
        Boolean addView=false;
        Boolean fakeBtn=false;
        Boolean setFocus=false;
        String description2=(String) stripHtml(description.trim());
        View b=Botones.get(name);
        // a 1x1 area is a placeholder element rather than a real button
        if((coords[2] - coords[0]) == 1 && (coords[3]-coords[1]) == 1) {
            fakeBtn = true;
        }

        // Only a click area of type button becomes a Button; anything else becomes a focusable
        // TextView. Text and background are transparent, so the view shows nothing but still
        // carries its label for accessibility.
        if(b==null) {
            if(event.equals("click") && type.equals("button")) {
                b=new Button(this.getContext());
                b.setFocusableInTouchMode(false);
                ((Button)b).setTextColor(Color.TRANSPARENT);
            } else {
                b=new TextView(this.getContext());
                b.setFocusable(true);
                b.setFocusableInTouchMode(true);
                ((TextView)b).setTextColor(Color.TRANSPARENT);
            }
            b.setBackgroundColor(Color.TRANSPARENT);
             addView=true;
        }

        b.setClickable(false);
        b.setTag(new AccFakeElement(name,event,type,description2));
        int idLeft=this.getId();
        if(Botones.size()>0) {
            String lastEntry = new ArrayList<String>(Botones.keySet()).get(Botones.size() - 1);
            View leftv=Botones.get(lastEntry);
            idLeft=leftv.getId();

        } else {
            idLeft=Description.getId();
        }

        // An area named description skips this event handling. Focus and none areas become
        // focusable. A real click area is clickable but not focusable, and its click passes the
        // tag's name to activity.UbaActive. Any other event leaves the view not clickable.
        if(!"description".equals(name)) {
            if(event.equals("focus")) {
                b.setFocusable(true);
                b.setFocusableInTouchMode(true);
            } else if(event.equals("none")){
                b.setFocusable(true);
                b.setFocusableInTouchMode(true);
            } else if (event.equals("click") && !fakeBtn) {
                b.setFocusable(false);
                b.setFocusableInTouchMode(false);
                b.setClickable(true);
                b.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccFakeElement tag = (AccFakeElement)v.getTag();
                        activity.UbaActive(tag.name);

                    }
                });
            }
            else {
                b.setClickable(false);
                Utils.Logd("Tenemos algo que no crea una vista " + name + " --- " + event);
            }

        }
        // A click area with no label of its own takes the current Description text as its label,
        // and Description is hidden from accessibility so that text is reached through this area
        // instead.
        if(description2.trim().equals("") && event.equals("click")) {
            b.setFocusableInTouchMode(true);
            description2=Description.getText().toString();
            Description.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

            setFocus=true;
        }

        b.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // A placeholder is focusable whatever its event, since the click branch above skipped it.
        if(fakeBtn) {
            b.setFocusable(true);
            b.setFocusableInTouchMode(true);
            setFocus=true;
        }

        if(b instanceof Button) {
            ((Button)b).setText(description2.trim());
        } else {
            ((TextView)b).setText(description2.trim());
        }
        b.setContentDescription(description2.trim());

        b.setVisibility(VISIBLE);

        // right and bottom actually hold width and height. Example: coords {100, 50, 300, 150}
        // with wRel = hRel = 2 give x 200, y 100 and a 400 by 200 view, placed with setX and setY
        // rather than by layout rules.
        float left= coords[0]*wRel;
        float top = coords[1]*hRel;
        float right= coords[2]*wRel - coords[0]*wRel;
        float bottom = coords[3]*hRel - coords[1]*hRel;

        b.setLayoutParams(new RelativeLayout.LayoutParams(Math.round(right),Math.round(bottom)));
        b.setX(left);
        b.setY(top);
        // Every area gets the shared delegate that trims its accessibility actions and focus.
        b.setAccessibilityDelegate(clearAccessibilityDelegate);
        // Only a newly created view is added to the layout and the map; an updated one is already
        // in both.
        if(addView) {
            if(b!=null) {
                addView(b);
                Botones.put(name,b);
            }
        }

    }

    /**
     * An unknown name is ignored.
     */
    public  void  rem_area(String name){
        View b = Botones.get(name);
        if(b!=null) {
            removeView(b);
            Botones.remove(name);
        }
    }

    public  void  rename(String name,String rename){

    }
    /**
     * Resets for a new page. All children, including the old Description, are removed, Description
     * is nulled so createDescription builds a fresh one, and the area map is replaced. description
     * then reapplies the text with markup stripped, overwriting the raw text createDescription
     * set.
     */
    public void new_page(String desc){

        Utils.Logd("Nueva página");
        descriptext="";
        removeAllViews();
        Description=null;
        Botones=new LinkedHashMap<String,View>();
        createDescription(desc);
        description(desc);

    }

    public  void  focus(String Name){
        // Names not in the map are ignored; a found view is handed to activity.accessibleFocus.
        View b = Botones.get(Name);
        if(b!=null){
            activity.accessibleFocus(b,5);

        }
    }

    /**
     * Does nothing while a Description exists, so new_page nulls it first. The view spans
     * Ancho*wRel by Alto*hRel, which equals the pixel size given to resize (for example 960 × 2 =
     * 1920). It is tagged with the name description, which the delegate uses to refuse it
     * accessibility focus.
     */
    public void createDescription(String desc) {
        if(Description == null) {
            Description = new TextView(this.getContext());
            Description.setTag(new AccFakeElement("description", "", "", ""));
            this.addView(Description);


            if(!desc.trim().equals("")) {
                Description.setText(desc);
                Description.setFocusable(true);
                Description.setFocusableInTouchMode(true);
                Description.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                Description.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
            } else {
                Description.setText("");
                Description.setFocusable(false);
                Description.setFocusableInTouchMode(false);
                Description.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                Description.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
            }
            Description.setTextColor(Color.TRANSPARENT);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Math.round(Ancho*wRel),Math.round(Alto*hRel));
            Description.setLayoutParams(params);
            Description.setClickable(false);
            Utils.Logd("Añado el description");

        }
    }

    /**
     * Shared by all areas: the node info loses these actions, so a screen reader offers no actions
     * on them, and every node is reported as not clickable.
     */
    private View.AccessibilityDelegate clearAccessibilityDelegate = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(v, info);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_ACCESSIBILITY_FOCUS);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_FOCUS);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_FOCUS);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_SELECTION);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_COLLAPSE);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_COPY);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CUT);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_DISMISS);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_EXPAND);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_LONG_CLICK);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_NEXT_AT_MOVEMENT_GRANULARITY);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SELECT);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_SELECTION);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_TEXT);

            // Views whose type is not button report an empty class name, so no widget kind comes
            // with their label.
            AccFakeElement tag = (AccFakeElement)v.getTag();
            if(tag!=null) {
                if(!tag.type.equals("button")) {
                    info.setClassName("");
                }
            }
            info.setClickable(false);
            // A clickable view is also reported as not focusable.
            if(v.isClickable()) {
                info.setFocusable(false);
            }

        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            if(action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                AccFakeElement tag = (AccFakeElement)host.getTag();
                if(host instanceof TextView) {
                    TextView thost = (TextView)host;
                    if(thost.getText().toString().equals("") && tag!=null) {
                        if(!tag.event.equals("focus")) {
                            Utils.Logd(" ****** BLOQUEAMOS FOCO PARA : " + tag.name);
                            return false;
                        }
                    }
                }
                if(tag!=null) {
                    if(tag.name.equals("description")) {
                        Utils.Logd(" **************** BLOQUEAMOS FOCO PARA LA DESCRIPCIÓN");
                        return false;
                    }
                }
            }

            Utils.Logd("Acción disparada ---> " + action);
            return super.performAccessibilityAction(host, action, args);
        }

    };

    /**
     * Stores the pixel size read by init and sizes the layout to it; the scale factors change only
     * when init runs again.
     */
    public void resize(int width,int height) {
        this.width=width;
        this.height=height;

        RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(width,height);
        this.setLayoutParams(layoutParams);

    }
    /**
     * Html.fromHtml turns markup into plain text. Newlines, non-breaking spaces and object
     * replacement characters (U+FFFC, which fromHtml uses for images) become spaces, and the ends
     * are trimmed. Example: "<b>Go</b>&nbsp;now" gives "Go now".
     */
    public CharSequence stripHtml(String htmlText) {
        Spanned spanned=Html.fromHtml(htmlText);
        String text=spanned.toString().replace('\n',' ');

        text= text.replace('\u00A0',' ');
        text=text.replace('\uFFFC',' ');
        return text.trim();
    }
    @Override
    public boolean onRequestSendAccessibilityEvent(View child, AccessibilityEvent event) {

        AccFakeElement tag = (AccFakeElement)child.getTag();
        if(event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED || event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED || event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER) {
            Utils.Logd("evento focused" + tag.name);
            if (tag.event.equals("focus")) {
                activity.UbaActive(tag.name);
            }
        } else {
            Utils.Logd(event.getEventType() + " <--- tipo de EVENTO!!!! sobre : " + tag.name );
        }
        return super.onRequestSendAccessibilityEvent(child, event);
    }

    public void disable_description() {

    }

    /**
     * Any state other than "1" sends a content-changed event so accessibility services re-read the
     * layout; "1" sends nothing.
     */
    public void busy(String estado) {
        if(!estado.equals("1")) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);

        }
    }


}
