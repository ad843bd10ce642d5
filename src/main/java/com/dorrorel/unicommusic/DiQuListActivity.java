/*
 * Serves two input modes picked by the "type" extra: "1" shows a fixed list of eight strings, and
 * "2" shows a custom text field driven by an on-screen KeyboardController and prefilled from the
 * "text" extra. In list mode a tap returns the chosen string to the caller as "DQitem" with result
 * code 5 and closes the screen. In text mode the title-bar button hands off to DiQuResultListener.
 * The keyboard hides through onDone or the back key. Any other type value wires only the close
 * button.
 */
package com.dorrorel.unicommusic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorrorel.View.AlmasTextView;
import com.dorrorel.keyboard.CandidateView;
import com.dorrorel.keyboard.KeyboardCallback;
import com.dorrorel.keyboard.KeyboardController;
import com.dorrorel.prefs.AppUtils;
import com.dorrorel.uyghur.EditTextEx;

import java.util.ArrayList;
import java.util.List;

public class DiQuListActivity extends Activity
implements AdapterView.OnItemClickListener,KeyboardCallback
{
    /**
     * Created only in mode "2" and null otherwise.
     */
    KeyboardController keyboard;
    EditTextEx inputField ;
    private ListView listView;
	private CandidateView candidateView;
    List<String> regions;
	/**
	 * Called by the keyboard when input is finished. It hides the keyboard only if it is showing,
	 * so repeated calls change nothing.
	 */
	@Override
    public final void onDone()
    {
        if(keyboard.isKeyboardShowing())
            keyboard.hideKeyboard();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diqu);
        Intent intent =getIntent();
        String type = intent.getStringExtra("type");
        String srcValue = intent.getStringExtra("text");
        ImageView close = (ImageView) findViewById(R.id.titleButtonLeft);
        AlmasTextView title = (AlmasTextView) findViewById(R.id.titleTextview);
        close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
        if("1".equals(type)){
        	listView = (ListView) findViewById(R.id.diqu_list);
            listView.setVisibility(View.VISIBLE);
        	// onItemClick uses the tapped position directly as an index into this list.
        	regions = new ArrayList<String>();
            regions.add("\u0626\u06c8\u0631\u06c8\u0645\u0686\u0649");
            regions.add("\u0633\u0627\u0646\u062c\u0649");
            regions.add("\u063a\u06c7\u0644\u062c\u0627");
            regions.add("\u0642\u06d5\u0634\u0642\u06d5\u0631");
            regions.add("\u0626\u0627\u062a\u06c7\u0634");
            regions.add("\u0626\u0627\u0642\u0633\u06c7");
            regions.add("\u062a\u06c7\u0631\u067e\u0627\u0646");
            regions.add("\u0642\u0627\u0631\u0627\u0645\u0627\u064a");
            listView.setOnItemClickListener(this);
            DiQuListAdapter adapter = new DiQuListAdapter(this);
            listView.setAdapter(adapter);
            title.setText("\u0631\u0627\u064a\u06c7\u0646 \u062a\u06d5\u06cb\u06d5\u0644\u0649\u0643\u0649");
        }else if("2".equals(type)){
        	findViewById(R.id.edittextex_gr).setVisibility(View.VISIBLE);
        	inputField = (EditTextEx) findViewById(R.id.edittextex);
            // The typeface is shared through AppUtils and is loaded from the asset only when
            // nothing has set it yet.
            if(AppUtils.typeface==null)
            	AppUtils.typeface = Typeface.createFromAsset(getAssets(), "UkijTuzTom.ttf");
            keyboard = new KeyboardController(this, this, inputField);
            KeyboardController.setHideLabel("\u064a\u0648\u0634\u06c7\u0631\u06c7\u0634");
            inputField.setFont(AppUtils.typeface);
            inputField.setPadding(0, 5, 0,10);
            // prepareEditor runs before the keyboard is shown, here and again on every click of
            // the field, so a click reopens the keyboard after it was hidden.
            inputField.prepareEditor();
            keyboard.showKeyboard();
            inputField.setInputText(srcValue);
            inputField.setFontColor(Color.BLACK);
            inputField.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					inputField.prepareEditor();
			        keyboard.showKeyboard();
				}
            	
            });

            Button refreshTextButton = (Button) findViewById(R.id.titleTextButton);
            refreshTextButton.setVisibility(View.VISIBLE);
            refreshTextButton.setTypeface(AppUtils.typeface);
            refreshTextButton.setText("\ufeb3\ufe8e\ufed7\ufefc\ufeb5");
            refreshTextButton.setOnClickListener(new DiQuResultListener(this));
            title.setText("\u0626\u0649\u0633\u0645\u0649\u06ad\u0649\u0632\u0646\u0649 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u06ad");
        }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	
		Intent intent =new Intent();
		intent.putExtra("DQitem", regions.get(position));
		setResult(5, intent);
		finish();
	}
	
	  @Override
	public boolean onKeyDown(int keyCode,KeyEvent event)
	  {
	    // the keyboard only exists in text input mode
	    if((keyCode==KeyEvent.KEYCODE_BACK)&&(keyboard!=null)&&(keyboard.isKeyboardShowing()))
	    {
	      this.keyboard.hideKeyboard();
	      // Returning true consumes the press. The first back therefore only closes the keyboard,
	      // and a second one reaches the default handling.
	      return true;
	    }
	    return super.onKeyDown(keyCode, event);
	  }
}
