/*
 * Shows a RecyclerView of two-colour vertical gradients, each row drawing the supplied sample text
 * with one start/end pair taken from two parallel colour lists built in the constructor. Both
 * binding and tapping size the gradient by the text size of MirrorTextActivity.realtext, so that
 * static view must exist before rows are shown. Tapping a row applies one shared gradient shader
 * to all four mirrored text views and forces them to redraw. The same tap sets the activity's save
 * layout background and both shadow image tints to black.
 */
package com.seldavik.mirrorname;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.newcalligraphy.nailartphoto.R;

import java.util.ArrayList;

public class MirrorGradientAdapter extends RecyclerView.Adapter<MirrorGradientAdapter.ViewHolder> {


    Context context;

    /**
     * sampleText is the text drawn in each row's gradient.
     */
    public MirrorGradientAdapter(Context context, String sampleText){
        this.context=context;
        this.sampleText=sampleText;

        // Both lists end up with 33 entries, and they must stay the same length, since
        // getItemCount uses arraygradintTwo while each bind and tap also index arraygradintOne
        // with that position.
        arraygradintOne=new ArrayList<String>();
        arraygradintTwo=new ArrayList<String>();

        // Start colours of each gradient; the matching end colour is at the same index in arraygradintTwo
        arraygradintOne.add("#D7816A");
        arraygradintOne.add("#FFA69E");
        arraygradintOne.add("#5F0A87");
        arraygradintOne.add("#20BF55");
        arraygradintOne.add("#74F2CE");
        arraygradintOne.add("#A40606");
        arraygradintOne.add("#380036");
        arraygradintOne.add("#E58C8A");
        arraygradintOne.add("#80FF72");
        arraygradintOne.add("#7EE8FA");
        arraygradintOne.add("#EC9F05");
        arraygradintOne.add("#9FA4C4");
        arraygradintOne.add("#9E768F");
        arraygradintOne.add("#8693AB");
        arraygradintOne.add("#B279A7");
        arraygradintOne.add("#D387AB");
        arraygradintOne.add("#0D324D");
        arraygradintOne.add("#B91372");
        arraygradintOne.add("#F2A65A");
        arraygradintOne.add("#A7ACD9");
        arraygradintOne.add("#E7A977");
        arraygradintOne.add("#FF928B");
        arraygradintOne.add("#233329");
        arraygradintOne.add("#29524A");
        arraygradintOne.add("#FC575E");
        arraygradintOne.add("#F1A7F1");
        arraygradintOne.add("#FF8489");
        arraygradintOne.add("#F9D976");
        arraygradintOne.add("#00FFFF");
        arraygradintOne.add("#F53844");
        arraygradintOne.add("#19A186");
        arraygradintOne.add("#55D284");
        arraygradintOne.add("#1E9AFE");

        arraygradintTwo.add("#BD4F6C");

        arraygradintTwo.add("#861657");
        arraygradintTwo.add("#A4508B");
        arraygradintTwo.add("#01BAEF");
        arraygradintTwo.add("#7CFFCB");
        arraygradintTwo.add("#D98324");
        arraygradintTwo.add("#0CBABA");
        arraygradintTwo.add("#EEC0C6");
        arraygradintTwo.add("#7EE8FA");
        arraygradintTwo.add("#EEC0C6");
        arraygradintTwo.add("#FF4E00");
        arraygradintTwo.add("#B3CDD1");
        arraygradintTwo.add("#9FA4C4");
        arraygradintTwo.add("#BDD4E7");
        arraygradintTwo.add("#D387AB");
        arraygradintTwo.add("#E899DC");
        arraygradintTwo.add("#7F5A83");
        arraygradintTwo.add("#6B0F1A");
        arraygradintTwo.add("#772F1A");
        arraygradintTwo.add("#9E8FB2");
        arraygradintTwo.add("#EBBE9B");
        arraygradintTwo.add("#FFAC81");
        arraygradintTwo.add("#63D471");
        arraygradintTwo.add("#E9BCB7");
        arraygradintTwo.add("#90D5EC");
        arraygradintTwo.add("#FAD0C4");
        arraygradintTwo.add("#D5ADC8");
        arraygradintTwo.add("#F39F86");
        arraygradintTwo.add("#008000");
        arraygradintTwo.add("#42378F");
        arraygradintTwo.add("#F2CF43");
        arraygradintTwo.add("#F2CF07");
        arraygradintTwo.add("#60DFCD");

    }

    /**
     * Colour strings in #RRGGBB form, parsed with Color.parseColor only when a row is bound or
     * tapped, so a malformed entry fails at that point.
     */
    ArrayList<String> arraygradintTwo,arraygradintOne;
    String sampleText;



    public ArrayList<Integer> coloe_array;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; all rows share one
        // layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_gradient_adapter, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {



        // Catches failures from parsing a colour or reading MirrorTextActivity.realtext, prints
        // them, and carries on, so the click listener below is still set.
        try
        {
            viewHolder.gradient_row_txt.setText(sampleText);
            // The gradient runs from y=0 to realtext's text size, not this row's. For a text size
            // of 60 px, the start colour sits at the top and the end colour at 60 px, and CLAMP
            // repeats the end colour below that.
            viewHolder.gradient_row_txt.getPaint().setShader(new LinearGradient(0, 0, 0, MirrorTextActivity.realtext.getTextSize(), Color.parseColor(arraygradintOne.get(position)),Color.parseColor(arraygradintTwo.get(position)), Shader.TileMode.CLAMP));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Built fresh on each tap from realtext's current text size; the one instance is
                // shared by all four paints.
                final Shader textShader =
                        new LinearGradient(0, 0, 0, MirrorTextActivity.realtext.getTextSize(),
                                Color.parseColor(arraygradintOne.get(position)),
                                Color.parseColor(arraygradintTwo.get(position)), Shader.TileMode.CLAMP);


                MirrorTextActivity.realtext.getPaint().setShader(textShader);
                MirrorTextActivity.realtext2.getPaint().setShader(textShader);
                MirrorTextActivity.flipedtext.getPaint().setShader(textShader);
                MirrorTextActivity.flipedtext2.getPaint().setShader(textShader);


                // Setting a shader on the Paint does not redraw the view, so each view is
                // invalidated to show the new gradient.
                MirrorTextActivity.realtext.invalidate();
                MirrorTextActivity.realtext2.invalidate();
                MirrorTextActivity.flipedtext.invalidate();
                MirrorTextActivity.flipedtext2.invalidate();


                // Every gradient tap also turns the save layout background black and tints both
                // shadow images black.
                MirrorTextActivity.main_save_layout.setBackgroundColor(Color.BLACK);
                MirrorTextActivity.shadow_img.setColorFilter(Color.parseColor("#000000"));
                MirrorTextActivity.shadow_img2.setColorFilter(Color.parseColor("#000000"));



            }
        });






    }


    @Override
    public int getItemCount() {
        // With 33 entries in each list, positions 0 to 32 index both of them.
        return arraygradintTwo.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View parentLayout;

        public TextView gradient_row_txt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Requires row_gradient_adapter to contain a TextView with id gradient_row_txt.
            gradient_row_txt = itemView.findViewById(R.id.gradient_row_txt);
        }
    }
}
