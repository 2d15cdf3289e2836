/*
 * Lists fixed two-colour gradients, each previewed on the caller's sample text, and applies the
 * tapped one to the static MyNameMeaningActivity.atvn_result. Preview and target each get a new
 * LinearGradient from shader sized to their own text size, so the gradient spans one text size on
 * either view.
 */
package com.seldavik.mynamemeaning;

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

/**
 * Two-colour vertical gradients as rows showing the current text; tapping one shades
 * MyNameMeaningActivity.atvn_result with it.
 */
public class MyNamwMeaningGradientAdapter extends RecyclerView.Adapter<MyNamwMeaningGradientAdapter.ViewHolder> {

    /** Start and end colours, paired by index. */
    static final String[] gradientOne = {"#D7816A", "#FFA69E", "#5F0A87", "#20BF55", "#74F2CE", "#A40606",
            "#380036", "#E58C8A", "#80FF72", "#7EE8FA", "#EC9F05", "#9E768F", "#B91372", "#F53844", "#1E9AFE"};
    /**
     * Must have at least as many entries as gradientOne, since getItemCount uses gradientOne's
     * length and shader indexes both arrays at the same position.
     */
    static final String[] gradientTwo = {"#BD4F6C", "#861657", "#A4508B", "#01BAEF", "#7CFFCB", "#D98324",
            "#0CBABA", "#EEC0C6", "#7EE8FA", "#EEC0C6", "#FF4E00", "#9FA4C4", "#6B0F1A", "#42378F", "#60DFCD"};

    Context context;
    String sampleText;

    /** sampleText is the text shown in every row. */
    public MyNamwMeaningGradientAdapter(Context context, String sampleText) {
        this.context = context;
        this.sampleText = sampleText;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_gradient_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.gradient_row_txt.setText(sampleText);
        // The shader goes on the paint, not the text colour, so it overrides whatever colour the
        // row's text has.
        viewHolder.gradient_row_txt.getPaint().setShader(shader(viewHolder.gradient_row_txt.getTextSize(), position));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView t = MyNameMeaningActivity.atvn_result;
                t.getPaint().setShader(shader(t.getTextSize(), position));
                // Setting a shader only changes the paint; invalidate makes the view redraw with
                // it.
                t.invalidate();
            }
        });
    }

    /** Runs from the first colour at the top of a line to the second at one text size down. */
    static Shader shader(float height, int position) {
        // Runs vertically from y 0 to height, and CLAMP keeps the end colour below that; with a 60
        // px text size the first entry goes from #D7816A at the top to #BD4F6C at 60 px.
        return new LinearGradient(0, 0, 0, height, Color.parseColor(gradientOne[position]),
                Color.parseColor(gradientTwo[position]), Shader.TileMode.CLAMP);
    }

    @Override
    public int getItemCount() {
        return gradientOne.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView gradient_row_txt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            gradient_row_txt = itemView.findViewById(R.id.gradient_row_txt);
        }
    }
}
