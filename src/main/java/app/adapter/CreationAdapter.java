/*
 * Backs a RecyclerView list of saved images given as file paths; each row shows the image, its
 * size in kilobytes, and share and delete icons. Taps become index callbacks on CreationListener
 * through three small listener classes, each created on every bind with the row's position. The
 * adapter keeps the caller's paths list object rather than a copy, so getItemCount follows the
 * caller's changes. Rows only refresh when the RecyclerView rebinds them.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.LogHelper;

import com.sydano.nature.photo.editor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
    public CreationListener listener;
    public ArrayList<String> paths;
    public Context context = null;
    public ArrayList<String> selection = new ArrayList<>();

    /**
     * Each callback receives the position captured at bind time: onOpen comes from a tap on the
     * image, onShare from the share icon and onDelete from the delete icon.
     */
    public interface CreationListener {
        void onDelete(int i);

        void onOpen(int i);

        void onShare(int i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.paths.size();
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public ImageView image;
        public ImageView shareButton;
        public TextView sizeText;

        public CreationViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.iv_creationimage);
            this.shareButton = (ImageView) itemView.findViewById(R.id.imgShare);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.imgDelete);
            this.sizeText = (TextView) itemView.findViewById(R.id.img_size);
        }
    }

    public CreationAdapter(Context con, CreationListener listener, ArrayList<String> paths) {
        this.context = con;
        this.listener = listener;
        this.paths = paths;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_items, parent, false);
        return new CreationViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(CreationViewHolder holder, int position) {
        holder.image.setImageURI(Uri.parse(this.paths.get(position)));
        // Every bind makes new listeners holding this position, and a listener keeps it until the
        // row is bound again, so after paths changes the adapter must be notified or callbacks
        // report old indexes.
        holder.image.setOnClickListener(new CreationDeleteClickListener(this, position));
        holder.shareButton.setOnClickListener(new CreationShareClickListener(this, position));
        holder.deleteButton.setOnClickListener(new CreationOpenClickListener(this, position));
        String extern = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(extern + "/Nature Photo Editor");
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageName = LogHelper.concat(timeStamp, ".png");
        File af = new File(myDir, imageName);
        af.renameTo(af);
        File file = new File(this.paths.get(position));
        // File size shown in kilobytes
        long kiloBytes = file.length() / 1024;
        holder.sizeText.setText(kiloBytes + " KB");
    }
}
