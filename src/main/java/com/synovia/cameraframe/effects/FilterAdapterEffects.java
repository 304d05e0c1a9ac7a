/*
 * Draws a strip of 120-by-120-pixel effect thumbnails for an AdapterView backed by a list of
 * FilterTypeEffects. For each row, getView either inflates effects_image_list and stores its
 * ImageView in a ViewHolder kept as the row's tag, or reuses a recycled row and reads that holder
 * back. setImageAtList then picks the thumbnail. The picture depends only on the row position, not
 * on the list item. The list must therefore be in FilterTypeEffects declaration order, as
 * createFilterList returns it, for position N to show frame N.
 */
package com.synovia.cameraframe.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.synovia.cameraframe.R;

import java.util.List;

/**
 * ArrayAdapter supplies the item count and items from the list given to the constructor; only the
 * row view is built here.
 */
public class FilterAdapterEffects  extends ArrayAdapter<FilterTypeEffects>  {
    private final Context context;
    private final List<FilterTypeEffects> values;
    /**
     * Changed only by whiteMode; either value inflates the same effects_image_list layout.
     */
    private boolean isWhite=false;

    private int msetcolor=0;
    private boolean initcolor=false;

    public FilterAdapterEffects(Context context, int textViewResourceId, List<FilterTypeEffects> objects,int setcolor)
    {
        // textViewResourceId reaches ArrayAdapter only, since getView builds every row itself from
        // its own layout.
        super(context, textViewResourceId, objects);
        this.context = context;
        this.values = objects;
        msetcolor=setcolor;
        initcolor=true;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder attached as the tag; later reuse of that row skips the findViewById lookup.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if(isWhite) {
                convertView = vi.inflate(R.layout.effects_image_list, null);
            }else{
                convertView = vi.inflate(R.layout.effects_image_list, null);
            }

            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.effectslistimage);

            convertView.setTag(holder);
        } else {
            // Recycled rows are ones this getView returned, so their tag is the ViewHolder set
            // when they were inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        setImageAtList(holder,position);

        return convertView;
    }

    /**
     * Returns this so it can be chained right after the constructor, as in new
     * FilterAdapterEffects(...).whiteMode().
     */
    public FilterAdapterEffects whiteMode() {
        isWhite = true;
        return this;
    }

    /**
     * Unboxes the ImageView's tag; a null tag throws NullPointerException and a tag that isn't an
     * Integer throws ClassCastException.
     */
    private int getDrawableId(ImageView imageView) {
        return (int) imageView.getTag();
    }

    /**
     * Positions 0 to 21 map to drawables effects_frame0_0 to effects_frame21_0, matching DEFAULT
     * at ordinal 0 and EFFECTS_FRAME_N at ordinal N. Any other position, such as 22, falls back to
     * effects_frame0_0.
     */
    private void setImageAtList(ViewHolder holder, int position){
        switch (position) {
            case 0:
                holder.image.setImageResource(R.drawable.effects_frame0_0);
                break;
            case 1:
                holder.image.setImageResource(R.drawable.effects_frame1_0);
                break;
            case 2:
                holder.image.setImageResource(R.drawable.effects_frame2_0);
                break;
            case 3 :
                holder.image.setImageResource(R.drawable.effects_frame3_0);
                break;
            case 4 :
                holder.image.setImageResource(R.drawable.effects_frame4_0);
                break;
            case 5:
                holder.image.setImageResource(R.drawable.effects_frame5_0);
                break;
            case 6:
                holder.image.setImageResource(R.drawable.effects_frame6_0);
                break;
            case 7:
                holder.image.setImageResource(R.drawable.effects_frame7_0);
                break;
            case 8:
                holder.image.setImageResource(R.drawable.effects_frame8_0);
                break;
            case 9:
                holder.image.setImageResource(R.drawable.effects_frame9_0);
                break;
            case 10:
                holder.image.setImageResource(R.drawable.effects_frame10_0);
                break;
            case 11:
                holder.image.setImageResource(R.drawable.effects_frame11_0);
                break;
            case 12:
                holder.image.setImageResource(R.drawable.effects_frame12_0);
                break;
            case 13:
                holder.image.setImageResource(R.drawable.effects_frame13_0);
                break;
            case 14:
                holder.image.setImageResource(R.drawable.effects_frame14_0);
                break;
            case 15:
                holder.image.setImageResource(R.drawable.effects_frame15_0);
                break;
            case 16:
                holder.image.setImageResource(R.drawable.effects_frame16_0);
                break;
            case 17:
                holder.image.setImageResource(R.drawable.effects_frame17_0);
                break;
            case 18:
                holder.image.setImageResource(R.drawable.effects_frame18_0);
                break;
            case 19:
                holder.image.setImageResource(R.drawable.effects_frame19_0);
                break;
            case 20:
                holder.image.setImageResource(R.drawable.effects_frame20_0);
                break;
            case 21:
                holder.image.setImageResource(R.drawable.effects_frame21_0);
                break;
            default:
                holder.image.setImageResource(R.drawable.effects_frame0_0);
                break;
        }
        // Fresh params are set on every bind, so the thumbnail is always 120 by 120 raw pixels,
        // not density-independent units, whatever the inflated layout declared.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                120,
                120
        );
        holder.image.setLayoutParams(params);
    }

    /**
     * Keeps the looked-up ImageView so a recycled row reuses it.
     */
    static class ViewHolder {
        public ImageView image;

    }

}
