/*
 * Shows the settings screen and keeps its choices in the "mySettings" preferences through a
 * PrefsStore. onCreateView inflates the view, builds one reusable confirmation dialog and paints
 * the theme and sound buttons from stored values. onClick handles both the screen buttons and the
 * dialog's yes and no buttons. The clear, about and rating buttons record a pending action code,
 * set the dialog text and show the dialog, and the yes button later acts on that code. The theme
 * and sound buttons toggle at once and save the new value.
 */
package ru.fenmedor.clashedeyesgeometry;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * 0 means the light theme; onCreateView treats any other stored value as dark.
     */
    private int themeIndex;
    private RelativeLayout settingsLayout;
    private Button themeButton;
    private Button soundButton;
    private Dialog dialog;
    private ImageButton yesButton;
    private ImageButton noButton;
    private SharedPreferences prefs;
    private TextView dialogText;
    /**
     * Set to 3 (clear), 4 (about) or 5 (rating) just before the dialog is shown, and read only
     * when the yes button is pressed.
     */
    private int pendingAction;
    SharedPreferences.Editor editor;
    SettingsListener listener = null;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        final View view = inflater.inflate( R.layout.settings, container, false );
        themeButton = (Button) view.findViewById( R.id.theme );
        themeButton.setOnClickListener(this);
        soundButton = (Button) view.findViewById( R.id.sound );
        soundButton.setOnClickListener(this);
        (view.findViewById( R.id.clear )).setOnClickListener(this);
        (view.findViewById( R.id.about )).setOnClickListener(this);
        (view.findViewById( R.id.rating )).setOnClickListener(this);
        (view.findViewById( R.id.more )).setOnClickListener(this);
        settingsLayout = (RelativeLayout) view.findViewById( R.id.set_lay );
        // One dialog is built here and reused for all three confirmations; only its text and the
        // no button's visibility change per use.
        dialog = new Dialog( getActivity() );
        // A transparent window background leaves only the dialog_set layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        // Must come before setContentView, since Android rejects window features requested after
        // content has been added.
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialog.setContentView( R.layout.dialog_set );
        dialogText = (TextView) dialog.findViewById( R.id.dialogT );
        yesButton = (ImageButton) dialog.findViewById( R.id.dialogYes );
        noButton = (ImageButton) dialog.findViewById( R.id.dialogNo );
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        try {
            prefs = new PrefsStore( getActivity(), getActivity().getSharedPreferences( "mySettings", Context.MODE_PRIVATE ) );
        } catch ( NullPointerException e ) {
        }
        // Example: a stored theme of 1 gives the dark background and button; a missing key reads
        // as 0, the light theme.
        themeIndex = prefs.getInt( "theme", 0 );
        if ( themeIndex == 0 ) {
            settingsLayout.setBackgroundResource( R.color.game_back_light );
            themeButton.setBackgroundResource( R.drawable.theme_light );
        } else {
            settingsLayout.setBackgroundResource( R.color.game_back_dark );
            themeButton.setBackgroundResource( R.drawable.theme_dark );
        }
        // A missing key defaults to true, so with nothing saved the sound-on icon is shown.
        if ( prefs.getBoolean( "soundEnabled", true ) ) {
            soundButton.setBackgroundResource( R.drawable.sound_on );
        } else {
            soundButton.setBackgroundResource( R.drawable.sound_off );
        }

        return view;
    }

    void setListener( SettingsListener settingsListener ) {
        this.listener = settingsListener;
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the fragment, and nulling the
        // field drops the reference.
        if ( dialog != null ) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.dialogYes:
                switch ( pendingAction ) {
                    // Clear wipes every stored preference, so theme and sound fall back to their
                    // defaults on the next onCreateView. It then writes 10 under "num238", the key
                    // ConsumeListener uses for Main.tipCount, and 0 under "0".
                    case 3:
                        editor = prefs.edit();
                        editor.clear();
                        editor.putInt( "num238", 10 );
                        editor.putInt( "0", 0 );
                        editor.apply();
                        Toast.makeText( getActivity(), R.string.toast_new_game, Toast.LENGTH_SHORT ).show();
                        dialog.dismiss();
                        break;
                    // About only needs acknowledging, so yes just closes the dialog.
                    case 4:
                        dialog.dismiss();
                        break;
                    case 5:
                        // Rating opens an ACTION_VIEW intent for the app's store page, then closes
                        // the dialog.
                        Intent goToMarket = new Intent( Intent.ACTION_VIEW );
                        goToMarket.setData( Uri.parse( "market://details?id=com.example.clashedeyesgeometry" ) );
                        startActivity( goToMarket );
                        dialog.dismiss();
                        break;
                }
                break;
            case R.id.dialogNo:
                dialog.dismiss();
                break;
            case R.id.theme:
                // Toggle: 1 becomes 0 and any other value becomes 1; the background, icon and
                // saved value all follow the new index.
                if ( themeIndex == 1 ) {
                    themeIndex = 0;
                    settingsLayout.setBackgroundResource( R.color.game_back_light );
                    themeButton.setBackgroundResource( R.drawable.theme_light );
                } else {
                    themeIndex = 1;
                    settingsLayout.setBackgroundResource( R.color.game_back_dark );
                    themeButton.setBackgroundResource( R.drawable.theme_dark );
                }
                editor = prefs.edit();
                editor.putInt( "theme", themeIndex );
                editor.apply();
                break;
            case R.id.sound:
                // The in-memory Main.soundEnabled flag is flipped first, and the icon and the
                // saved "soundEnabled" value follow it.
                Main.soundEnabled = !Main.soundEnabled;
                if ( Main.soundEnabled ) {
                    soundButton.setBackgroundResource( R.drawable.sound_on );
                } else {
                    soundButton.setBackgroundResource( R.drawable.sound_off );
                }
                editor = prefs.edit();
                editor.putBoolean( "soundEnabled", Main.soundEnabled );
                editor.apply();
                break;
            case R.id.clear:
                // No is shown for clear and rating, which can be declined, and hidden for about.
                noButton.setVisibility( View.VISIBLE );
                pendingAction = 3;
                dialogText.setText( R.string.clear_dialog );
                dialog.show();
                break;
            case R.id.about:
                noButton.setVisibility( View.GONE );
                pendingAction = 4;
                dialogText.setText( R.string.about );
                dialog.show();
                break;
            case R.id.rating:
                noButton.setVisibility( View.VISIBLE );
                pendingAction = 5;
                dialogText.setText( R.string.want_to_rate );
                dialog.show();
                break;
            // More apps opens the developer page at once, without going through the dialog.
            case R.id.more:
                Intent intent = new Intent( Intent.ACTION_VIEW );
                intent.setData( Uri.parse( "https://play.google.com/store/apps/developer?id=ExampleDeveloper" ) );
                startActivity( intent );
                break;
        }
    }
}
