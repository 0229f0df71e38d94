package com.cyvivel.fakeidcard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyvivel.fakeidcard.R;
import com.cyvivel.fakeidcard.utils.InkView;

/**
 * Signature pad: the drawing is stored in MainActivity.bitmap and RESULT_OK is returned, so the
 * form that started this screen can show it.
 */
public class SignecharActivity extends Activity implements View.OnClickListener {
    InkView inkView;
    Button btndone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signechar);
        this.inkView = (InkView) findViewById(R.id.ink);
        this.btndone = (Button) findViewById(R.id.btndone);
        this.btndone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getBitmap makes a new snapshot at the view's current size. It is stored before finishing
        // so that the form receiving RESULT_OK can read it.
        MainActivity.bitmap = this.inkView.getBitmap();
        setResult(RESULT_OK);
        finish();
    }
}
