/*
 * Rolls several dice of one kind at once, plus a modifier. A click on the button opens a dialog
 * where the user types a dice count and a modifier. The dialog's Roll button then parses both,
 * rolls the die that many times and shows each roll and the total in a second dialog. The count
 * and modifier are stored in this button's fields, so each Roll press replaces whatever the last
 * press or setModifier left there.
 */
package com.pellevik.d20;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class DiceButtonMulti extends DiceButton implements View.OnClickListener {

	/**
	 * Replaced by the count parsed on each Roll press.
	 */
	Integer numDice = 1;
	
    public DiceButtonMulti(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init(AttributeSet attrs) {
    	TypedArray ta = getContext().obtainStyledAttributes(attrs,
                 R.styleable.DiceButton);
    	numSides = ta.getString(R.styleable.DiceButton_numSides);
    	mDie = new Die(Integer.parseInt(numSides));
    }

    public void setModifier(Integer mod)
    {
    	modifier = mod;
    }
        
    private OnClickListener rollButtonListener = new OnClickListener() {
		public void onClick(View v) {
			// The boxes are looked up under the Roll button's parent, so they must sit in the same
			// view group as that button in the dialog layout.
			View parent = (View) v.getParent();
			EditText eNumDice = (EditText) parent.findViewById(R.id.numDice);
			EditText rollModifier = (EditText) parent.findViewById(R.id.rollModifier);
			
			// Empty or non-numeric input in either box rolls nothing. Zero or negative dice skip
			// the loop and give a total of just the modifier.
			try {
				numDice = Integer.parseInt(eNumDice.getText().toString());
				
				modifier = Integer.parseInt(rollModifier.getText().toString());
			} catch (NumberFormatException e) {
				return;
			}
			
			String rolls = ""; 
			
			Integer total = 0;
			
			// Three dice of a d6 rolling 4, 2 and 6 with modifier -1 give the text "4+2+6-1 = 11"
			// and the title "Random Roll: 3d6-1: 11".
			for(int i = 0; i < numDice; i++){
				int roll = mDie.roll();
				
				total += roll;
				
				rolls += Integer.toString(roll);
				
				// The plus goes only between rolls, not after the last one.
				if(i < numDice-1){
					rolls += "+";
				}
			}
			
			total += modifier;
			
			// A non-zero modifier is printed with its sign, in the text and the title.
			if(modifier != 0)
			{
				rolls += (modifier > 0 ? "+" : "")+Integer.toString(modifier);
				rolls += " = "+Integer.toString(total);
			}
			
	        String alertTitle = "Random Roll: "+Integer.toString(numDice)+"d"+numSides;
	        
	        if(modifier != 0)
	        	alertTitle += (modifier > 0 ? "+" : "")+Integer.toString(modifier);
	        
	        alertTitle += ": "+Integer.toString(total);
				
	        AlertDialog alert_dialog = new AlertDialog.Builder(v.getContext()).create();
	        alert_dialog.setTitle(alertTitle);
	        alert_dialog.setMessage(rolls);
	        alert_dialog.setButton("OK", new DialogInterface.OnClickListener() {
	    	    public void onClick(DialogInterface dialog, int which) {
	    	      return;
	    	} });
	        alert_dialog.show();
		}
    };
    
    public void onClick(final View view){
    	
    	// The constructor inherited from DiceButton registers the button as its own listener, so
    	// view is this button.
    	DiceButtonMulti button = (DiceButtonMulti)view;

		View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.dicebuttonmulti_dialog, null, false);
		
		Button rollButton = (Button) dialogView.findViewById(R.id.roll);
		
		TextView rollPlus = (TextView) dialogView.findViewById(R.id.rollPlus);
		
    	rollPlus.setText("d"+button.getNumSides()+" +");
    	
		rollButton.setOnClickListener(rollButtonListener);
		
        AlertDialog alert_dialog = new AlertDialog.Builder(view.getContext()).create();
    	alert_dialog.setTitle("Random Roll: d"+button.getNumSides());
    	alert_dialog.setView(dialogView);
    	alert_dialog.setButton("Close", new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog, int which) {
    	      return;
    	} });
    	alert_dialog.show();
    	
    }
}
