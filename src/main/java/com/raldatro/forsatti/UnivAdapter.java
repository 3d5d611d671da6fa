/*
 * Binds Resete rows to items on the university screen and shows each title in the bundled Kufi
 * font. A tap goes from ProductViewHolder to the wasfa_click listener set at bind time. A normal
 * tap opens DownloadActivity with the row's university id and its stored specialty id. A long
 * press reaches the same listener with isClick false, which it ignores.
 */
package com.raldatro.forsatti;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UnivAdapter extends RecyclerView.Adapter<UnivAdapter.ProductViewHolder>{

    Context mCtx;
    /**
     * Kept by reference, not copied; getItemCount and the click handler read it live.
     */
    private List<Resete> productList;

    public UnivAdapter(Context mCtx, List<Resete> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params from detail1's root are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.detail1,null);
        return new UnivAdapter.ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Resete product = productList.get(position);

        // The typeface is recreated from assets on every bind.
        Typeface custom_boldfont = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "foonts/Droid-Arabic-Kufi-Bold.ttf");
        holder.textViewTitle.setTypeface(custom_boldfont);
        holder.textViewTitle.setText(product.getTitle());

        // Each bind sets a new listener, replacing the one from the holder's previous row; the row
        // is looked up by the position given at click time.
        holder.setWasfa_click(new wasfa_click() {
            @Override
            public void OnClick(View view, int position, boolean isClick) {
                if (isClick) {
                    Intent Download_Intent = new Intent(mCtx,DownloadActivity.class);
                    Download_Intent.putExtra("id_univ" , productList.get(position).getId());
                    // The specialty id travels with the row so DownloadActivity receives both ids.
                    Download_Intent.putExtra("id_spe" , productList.get(position).getNovel());
                    mCtx.startActivity(Download_Intent);
                }

            }

        });



    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener,View.OnClickListener{

        TextView textViewTitle;
        CircleImageView imageView;
        private wasfa_click item_click;

        public ProductViewHolder(View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.post_Title);
            imageView = itemView.findViewById(R.id.post_image);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);


        }
        public void setWasfa_click(wasfa_click item_click){
            this.item_click = item_click;
        }


        @Override
        public boolean onLongClick(View v) {
            item_click.OnClick(v,getAdapterPosition(),false);
            // Returning false leaves the long press unhandled, so releasing it can also count as
            // an ordinary tap.
            return false;
        }

        @Override
        public void onClick(View v) {

            // Only this call passes isClick true, the one case the bound listener acts on.
            item_click.OnClick(v,getAdapterPosition(),true);
        }
    }
}
