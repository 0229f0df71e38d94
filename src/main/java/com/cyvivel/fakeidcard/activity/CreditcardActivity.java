package com.cyvivel.fakeidcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyvivel.fakeidcard.R;

/**
 * Collects a name, bank name, card number and two date fields. Pressing create opens
 * FInalCreditcardActivity when all five are non-empty, and otherwise shows a toast. The values go
 * into public static strings before the check, so they outlive this screen. Back returns to
 * GridActivity and finishes this one.
 */
public class CreditcardActivity extends Activity implements View.OnClickListener {
    Button btncreate;
    EditText edbankname;
    EditText edcardnumber;
    EditText edexdate;
    EditText edname;
    EditText edvalidthru;
    /**
     * Written on every create press, even one that fails validation, and read from other screens
     * through the class name.
     */
    public static String name;
    public static String bankname;
    public static String cardnumber;
    public static String exdate;
    public static String validthru;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creditcardactivity);
        onbind();
    }

    private void onbind() {
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(this);
        this.btncreate = (Button) findViewById(R.id.btncreate);
        this.btncreate.setOnClickListener(this);
        this.edname = (EditText) findViewById(R.id.edname);
        this.edbankname = (EditText) findViewById(R.id.edbankname);
        this.edexdate = (EditText) findViewById(R.id.edexdate);
        this.edcardnumber = (EditText) findViewById(R.id.edcardnumber);
        this.edvalidthru = (EditText) findViewById(R.id.edvalidthru);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                Intent intent = new Intent(this, GridActivity.class);
                startActivity(intent);
                finish();
                return;
            case R.id.btncreate:
                name = this.edname.getText().toString();
                bankname = this.edbankname.getText().toString();
                exdate = this.edexdate.getText().toString();
                cardnumber = this.edcardnumber.getText().toString();
                validthru = this.edvalidthru.getText().toString();
                // All five fields must be non-empty. Whitespace counts as content, so a field
                // holding one space passes.
                if (!name.isEmpty() && !bankname.isEmpty() && !exdate.isEmpty() && !cardnumber.isEmpty() && !validthru.isEmpty()) {
                    // This activity is not finished, so the form is still filled in after
                    // returning.
                    Intent i = new Intent(this, FInalCreditcardActivity.class);
                    startActivity(i);
                    return;
                } else {
                    Toast.makeText(getApplication(), "Please fill in all fields", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }
}
