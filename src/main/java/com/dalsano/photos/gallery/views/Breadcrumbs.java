package com.dalsano.photos.gallery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.models.FileDirItem;

/**
 * Path bar of the folder picker: one crumb per folder of the path below the root, each holding
 * its FileDirItem as tag. A tap on a crumb goes to the Listener, which is the hosting activity.
 */
public class Breadcrumbs extends LinearLayout {
   private final Listener listener;

   public Breadcrumbs(Context context) {
      this(context, null);
   }

   public Breadcrumbs(Context context, AttributeSet attrs) {
      super(context, attrs);
      setOrientation(HORIZONTAL);
      listener = context instanceof Listener ? (Listener) context : null;
   }

   /** Rebuilds the crumbs for fullPath: "/storage/DCIM" gives "storage" and "DCIM". */
   public final void setBreadcrumb(String fullPath) {
      removeAllViews();
      String path = "";
      for (String name : fullPath.split("/")) {
         if (name.isEmpty()) {
            continue;
         }
         path += "/" + name;
         addCrumb(new FileDirItem(path, name, true));
      }
   }

   private void addCrumb(FileDirItem item) {
      TextView crumb = new MyTextView(getContext());
      int padding = (int) (6 * getResources().getDisplayMetrics().density);
      crumb.setPadding(padding, padding, padding, padding);
      crumb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      crumb.setTextColor(AppConfig.getConfig(getContext()).getTextPrimaryColor());
      crumb.setText(getChildCount() == 0 ? item.getName() : "> " + item.getName());
      crumb.setTag(item);
      int index = getChildCount();
      crumb.setOnClickListener(v -> {
         if (listener != null) {
            listener.onBreadcrumbClicked(index);
         }
      });
      addView(crumb);
   }

   public final void removeLastItem() {
      removeViewAt(getChildCount() - 1);
   }

   public final FileDirItem getLastItem() {
      return (FileDirItem) getChildAt(getChildCount() - 1).getTag();
   }

   public interface Listener {
      void onBreadcrumbClicked(int index);
   }
}
