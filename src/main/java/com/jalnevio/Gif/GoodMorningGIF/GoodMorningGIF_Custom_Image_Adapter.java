/*
 * Shows each drawable resource id in an int array as a square grid tile half the given width wide.
 * Tapping a tile starts the image zoom activity and passes the tapped position as the "int_data"
 * extra.
 */
package com.jalnevio.Gif.GoodMorningGIF;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

class GoodMorningGIF_Custom_Image_Adapter extends RecyclerView.Adapter<GoodMorningGIF_Custom_Image_Adapter.MyViewHolder> {

    public int[] imageArray;
    public Context context;
    public int width;

    public class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView image_set;

        public MyViewHolder(View view) {
            super(view);
            image_set = view.findViewById(R.id.image_set);

            // Each tile is half the width passed to the constructor, so two fit per row. For
            // example, a width of 1080 gives 540×540 tiles, each with 10 px margins on every side.
            // The sizing is applied once when the holder is built, not at each bind.
            LinearLayout.LayoutParams imageParams=new LinearLayout.LayoutParams(width/2,width/2);
            imageParams.setMargins(10,10,10,10);
            image_set.setLayoutParams(imageParams);
        }
    }

    public GoodMorningGIF_Custom_Image_Adapter(Context context, int[] imageArray,int width) {
        this.context = context;
        this.imageArray=imageArray;
        this.width=width;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemview= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_list_row_goodmorniggif, viewGroup, false);
        return new MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {

        // The position indexes the array directly and getItemCount returns its length, so bound
        // positions stay within range.
        myViewHolder.image_set.setImageResource(imageArray[position]);

        myViewHolder.image_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, GoodMorningGIF_Image_zoom_Activity.class);
                // The position is captured when the item is bound, so each listener sends the
                // index of the item it was bound for.
                i.putExtra("int_data", position);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageArray.length;
    }


}
