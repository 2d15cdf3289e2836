/*
 * Shows a RecyclerView list in which each row previews one font from the app's assets, and a tap
 * applies that font to the result text in MyNameMeaningActivity. The static fonts array sets both
 * the row count and the font loaded at each position, so adding or removing an entry changes the
 * list directly. Each bind loads a Typeface from the asset path and shows it on the row's
 * TextView. It also sets a click listener that passes the same Typeface to the activity's static
 * atvn_result view.
 */
package com.seldavik.mynamemeaning;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.newcalligraphy.nailartphoto.R;

import java.util.ArrayList;

public class MynameingFontAdapter extends RecyclerView.Adapter<MynameingFontAdapter.ViewHolder> {
    Context context;
    /**
     * Asset-relative paths in display order: position n shows fonts[n]. Each entry must name a
     * file under assets exactly, with its extension case and spaces, for createFromAsset to find
     * it.
     */
    static String[] fonts = {"focus/1.ttf", "focus/10.ttf", "focus/11.ttf", "focus/12.ttf", "focus/13.ttf", "focus/14.ttf", "focus/15.otf", "focus/16.ttf", "focus/17.ttf", "focus/18.ttf", "focus/19.ttf", "focus/2.ttf", "focus/20.ttf", "focus/21.ttf", "focus/22.ttf", "focus/23.ttf", "focus/24.ttf", "focus/25.ttf", "focus/26.ttf", "focus/27.ttf", "focus/28.ttf", "focus/29.ttf", "focus/3.ttf", "focus/30.ttf", "focus/31.otf", "focus/32.ttf", "focus/33.ttf", "focus/34.ttf", "focus/35.ttf", "focus/4.ttf", "focus/5.ttf", "focus/6.ttf", "focus/7.ttf", "focus/8.ttf", "focus/9.ttf", "Holiday/MetalMacabre.ttf", "Holiday/PWHappyNewYear.ttf", "Holiday/bonnet.ttf", "Holiday/christmaslightsindoor.ttf", "Holiday/fontrstc.ttf", "Holiday/hallmt.ttf", "Holiday/halloween_bats.ttf", "Holiday/halls.ttf", "Holiday/xlights.ttf", "3D/0629____.TTF", "3D/11S0BLTO.TTF", "3D/3dlet.ttf", "3D/Disco3.ttf", "3D/Embossed Germanica.ttf", "3D/GMEXShad.TTF", "3D/LMS Lance's Letter Blocks.ttf", "3D/MobileFont.ttf", "3D/akka.ttf", "3D/crackman.ttf", "Antiques/AMBRM___.TTF", "Antiques/COD_____.TTF", "Antiques/Chipperb.ttf", "Antiques/adks____.ttf", "Antiques/badacid.ttf", "Antiques/bdrenais.ttf", "Antiques/cather.ttf", "Antiques/china.ttf", "Antiques/dorcla.ttf", "Antiques/edda.ttf", "Art Deco/10.12-4_.TTF", "Art Deco/CABEC___.TTF", "Art Deco/GRENADIE.TTF", "Art Deco/IronButterfly HM.ttf", "Art Deco/Krome normal.ttf", "Art Deco/LITTLELO.TTF", "Art Deco/dbbrnms.ttf", "Art Deco/digitall.ttf", "Art Deco/ketamine.ttf", "Art Deco/maharlik.ttf", "Broken/1stGrade.ttf", "Broken/AFTED___.TTF", "Broken/BAILANDO.TTF", "Broken/BLASPHEM.TTF", "Broken/BREAB___.TTF", "Broken/Civilian.ttf", "Broken/astonish.ttf", "Broken/bluehigl.ttf", "Broken/cenobyte.ttf", "Broken/chics.ttf", "Brush/ARTBRUSH.TTF", "Brush/FISHBOWL.TTF", "Brush/Friday13 Bonus NFI.otf", "Brush/a Theme for murder.ttf", "Brush/bair.ttf", "Brush/baloney.ttf", "Brush/bazooka.ttf", "Brush/billbrg.ttf", "Brush/feltmark.ttf", "Brush/gooddogcool.ttf", "Calligraphy/BLACCM__.TTF", "Calligraphy/CHOPS___.TTF", "Calligraphy/CIGNOMF_.TTF", "Calligraphy/DAD_____.TTF", "Calligraphy/argos.ttf", "Calligraphy/brigadom.ttf", "Calligraphy/brigadow.ttf", "Calligraphy/calligr0.ttf", "Calligraphy/chancur.ttf", "Calligraphy/chric.ttf", "Cool/Against Myself.ttf", "Cool/DeiGrat.ttf", "Cool/cherl.ttf", "Cool/chp-fire.ttf", "Cool/crazy Writerz.ttf", "Cool/diner.ttf", "Cool/flower1.TTF", "Cool/og.ttf", "fonts/font_ori_1.ttf", "fonts/font_ori_10.otf", "fonts/font_ori_11.ttf", "fonts/font_ori_13.otf", "fonts/font_ori_14.otf", "fonts/font_ori_16.otf", "fonts/font_ori_17.otf", "fonts/font_ori_2.otf", "fonts/font_ori_20.otf", "fonts/font_ori_21.otf", "fonts/font_ori_23.otf", "fonts/font_ori_24.otf", "fonts/font_ori_25.otf", "fonts/font_ori_26.otf", "fonts/font_ori_27.otf", "fonts/font_ori_28.otf", "fonts/font_ori_29.otf", "fonts/font_ori_3.ttf", "fonts/font_ori_30.otf", "fonts/font_ori_31.ttf", "fonts/font_ori_32.otf", "fonts/font_ori_35.otf", "fonts/font_ori_36.otf", "fonts/font_ori_37.otf", "fonts/font_ori_6.otf", "fonts/font_ori_7.ttf"};
    String status;
    public ArrayList<Integer> coloe_array;
    ArrayList<String> fontarray;
    /**
     * Stores context and status, then fills fontarray with fourteen names: f14.otf first, then
     * f1.ttf through f13.ttf. Binding and counting in this adapter read the static fonts array
     * instead.
     */
    public MynameingFontAdapter(Context context, String status) {
        this.context = context;
        this.status = status;
        fontarray = new ArrayList<>();
        fontarray.add("f14.otf");
        fontarray.add("f1.ttf");
        fontarray.add("f2.ttf");
        fontarray.add("f3.ttf");
        fontarray.add("f4.ttf");
        fontarray.add("f5.ttf");
        fontarray.add("f6.ttf");
        fontarray.add("f7.ttf");
        fontarray.add("f8.ttf");
        fontarray.add("f9.ttf");
        fontarray.add("f10.ttf");
        fontarray.add("f11.ttf");
        fontarray.add("f12.ttf");
        fontarray.add("f13.ttf");
    }

    @Override
    public MynameingFontAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_font_adapter, parent, false);
        MynameingFontAdapter.ViewHolder viewHolder = new MynameingFontAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MynameingFontAdapter.ViewHolder holder, int position) {
        // A Typeface is built from the asset on every bind, including when a recycled row scrolls
        // back into view. The position stays inside fonts because getItemCount returns
        // fonts.length.
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(), fonts[position]);
        holder.font_row_txt.setTypeface(typeface);
        // The listener holds the same Typeface object used for the preview, so atvn_result
        // receives exactly the font the tapped row shows.
        holder.font_row_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // atvn_result is a static field on the activity, so the tap writes to whichever
                // view that field holds at that moment.
                MyNameMeaningActivity.atvn_result.setTypeface(typeface);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row for each path in fonts.
        return fonts.length;
    }

    /**
     * Holds the row's TextView, found once when the row is inflated. font_row_txt both previews
     * the font and takes the tap.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView font_row_txt;
        public View parentLayout;

        public ViewHolder(View v) {
            super(v);
            font_row_txt = v.findViewById(R.id.font_row_txt);

        }
    }

}
