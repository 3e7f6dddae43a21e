/*
 * Binds the news analysis screen: it looks up forty views, hands most of them to the base binding,
 * and on its first pass writes a text key into each label and attaches five click listeners. Each
 * listener is a ClickCallback carrying an id from 1 to 5, and onCallbackClick turns that id into a
 * showTypeInfoDialog call with the same number on the presenter fragment. The presenter is read at
 * click time, so setPresenter only has to store it; the rebind it requests finds no work, because
 * executeBindings acts only on the label bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.customview.charting.charts.BarChart;
import com.belrovio.customview.charting.charts.PieChart;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.market.R;
import com.selraren.market.fragment.AnalysisNewsFragment;

import bindingids.BindingIds;
import callback.ClickCallback;

public class NewsAnalysisBinding extends ChartAnalysisBaseBinding implements ClickCallback.Listener {
   /**
    * Lists slots 18 through 39 by layout id; slots below 18 are not listed here and are matched
    * through the layout's binding tags instead.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   /**
    * Listener for id 1, attached to mboundView1 in executeBindings; mCallback21 to mCallback24
    * follow the same pattern with ids 2 to 5.
    */
   @Nullable
   public final View.OnClickListener mCallback20;
   @Nullable
   public final View.OnClickListener mCallback21;
   @Nullable
   public final View.OnClickListener mCallback22;
   @Nullable
   public final View.OnClickListener mCallback23;
   @Nullable
   public final View.OnClickListener mCallback24;
   /**
    * Bit 1 (value 1) marks a presenter change and bit 2 (value 2) marks the fixed labels and
    * listeners; only bit 2 leads to view writes.
    */
   public long mDirtyFlags;
   /**
    * The mboundViewN names do not match their slots (mboundView10 comes from slot 14, mboundView15
    * from slot 3), so check the constructor before changing one.
    */
   @NonNull
   public final TextView mboundView1;
   @NonNull
   public final TextView mboundView10;
   @NonNull
   public final TextView mboundView14;
   @NonNull
   public final TextView mboundView15;
   @NonNull
   public final TextView mboundView2;
   @NonNull
   public final TextView mboundView3;
   @NonNull
   public final TextView mboundView4;
   @NonNull
   public final TextView mboundView5;
   @NonNull
   public final TextView mboundView6;
   @NonNull
   public final TextView mboundView7;

   static {
      VIEW_IDS.put(R.id.mContentView, 18);
      VIEW_IDS.put(R.id.newsEmotionLay, 19);
      VIEW_IDS.put(R.id.newsEmotionLab, 20);
      VIEW_IDS.put(R.id.newsEmotionPercent, 21);
      VIEW_IDS.put(R.id.newsEmotionImg, 22);
      VIEW_IDS.put(R.id.newsHotLay, 23);
      VIEW_IDS.put(R.id.mSourceLabel, 24);
      VIEW_IDS.put(R.id.mSourceCount, 25);
      VIEW_IDS.put(R.id.sourceImg, 26);
      VIEW_IDS.put(R.id.newsSourceLay, 27);
      VIEW_IDS.put(R.id.newsMediaPercent, 28);
      VIEW_IDS.put(R.id.mentionNetCount, 29);
      VIEW_IDS.put(R.id.mentionSocialCount, 30);
      VIEW_IDS.put(R.id.sourcePieChart, 31);
      VIEW_IDS.put(R.id.hotTopicLay, 32);
      VIEW_IDS.put(R.id.hotTopicRv, 33);
      VIEW_IDS.put(R.id.newsMentionHistoryLay, 34);
      VIEW_IDS.put(R.id.radioGroup, 35);
      VIEW_IDS.put(R.id.historyChart, 36);
      VIEW_IDS.put(R.id.newsChoiceLay, 37);
      VIEW_IDS.put(R.id.hotNewsRv, 38);
      VIEW_IDS.put(R.id.mNoDataLay, 39);
   }

   /**
    * Looks up all 40 slots in one pass over root, then delegates to the array constructor.
    */
   public NewsAnalysisBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, null, VIEW_IDS));
   }

   /**
    * Argument positions must follow the base constructor's parameter order; many neighbours are
    * TextView or LinearLayout, so a swap still compiles.
    */
   public NewsAnalysisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (BarChart)bindings[36], (RecyclerView)bindings[38], (LinearLayout)bindings[32], (RecyclerView)bindings[33], (LinearLayout)bindings[18], (NestedScrollView)bindings[0], (TextView)bindings[17], (LinearLayout)bindings[39], (TextView)bindings[25], (TextView)bindings[24], (TextView)bindings[29], (TextView)bindings[30], (LinearLayout)bindings[37], (TextView)bindings[2], (ImageView)bindings[22], (TextView)bindings[20], (LinearLayout)bindings[19], (TextView)bindings[21], (LinearLayout)bindings[23], (TextView)bindings[15], (TextView)bindings[28], (LinearLayout)bindings[34], (LinearLayout)bindings[27], (RadioGroup)bindings[35], (RadioButton)bindings[12], (RadioButton)bindings[11], (RadioButton)bindings[13], (RadioButton)bindings[10], (ImageView)bindings[26], (PieChart)bindings[31]);
      // This -1 does not survive construction, because invalidateAll at the end overwrites it with
      // 2 and leaves only the label bit pending.
      this.mDirtyFlags = -1L;
      // These views were tagged in the layout so they could be found; clearing the tag once
      // mapping is done leaves it free for other uses.
      this.mScrollView.setTag(null);
      this.tvLabel1.setTag(null);
      this.mboundView1 = (TextView)bindings[1];
      this.mboundView1.setTag(null);
      this.mboundView10 = (TextView)bindings[14];
      this.mboundView10.setTag(null);
      this.mboundView14 = (TextView)bindings[16];
      this.mboundView14.setTag(null);
      this.mboundView15 = (TextView)bindings[3];
      this.mboundView15.setTag(null);
      this.mboundView2 = (TextView)bindings[4];
      this.mboundView2.setTag(null);
      this.mboundView3 = (TextView)bindings[5];
      this.mboundView3.setTag(null);
      this.mboundView4 = (TextView)bindings[6];
      this.mboundView4.setTag(null);
      this.mboundView5 = (TextView)bindings[7];
      this.mboundView5.setTag(null);
      this.mboundView6 = (TextView)bindings[8];
      this.mboundView6.setTag(null);
      this.mboundView7 = (TextView)bindings[9];
      this.mboundView7.setTag(null);
      this.tvStat.setTag(null);
      this.tvFooter1.setTag(null);
      this.radioFifteen.setTag(null);
      this.radioFive.setTag(null);
      this.radioFiveHour.setTag(null);
      this.radioOne.setTag(null);
      // Tags root with this binding so that the data binding library can hand back this same
      // instance for that root later.
      this.setRootTag(root);
      // Ids 1 to 5 are the cases in onCallbackClick, so changing one here means changing it there too.
      this.mCallback21 = new ClickCallback(this, 2);
      this.mCallback24 = new ClickCallback(this, 5);
      this.mCallback20 = new ClickCallback(this, 1);
      this.mCallback23 = new ClickCallback(this, 4);
      this.mCallback22 = new ClickCallback(this, 3);
      // Sets the label bit and schedules the first executeBindings instead of running it, so the
      // texts and listeners appear on a later pass.
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Taken on the first pass and after any invalidateAll; a setPresenter call on its own sets
      // only bit 1 and skips this block.
      if ((2L & dirtyFlags) != 0L) {
         // Each label receives a text key, not literal text, through
         // LocalizedTextUtils.setLocalizedText.
         LocalizedTextUtils.setLocalizedText(this.tvLabel1, "go_browse");
         LocalizedTextUtils.setLocalizedText(this.mboundView1, "trend_analytics");
         // Listeners are attached in the same block as the texts, so these views have no click
         // handling until this block has run once.
         this.mboundView1.setOnClickListener(this.mCallback20);
         LocalizedTextUtils.setLocalizedText(this.mboundView10, "news_featured");
         LocalizedTextUtils.setLocalizedText(this.mboundView14, "no_data");
         LocalizedTextUtils.setLocalizedText(this.mboundView15, "overall_mentions");
         this.mboundView15.setOnClickListener(this.mCallback21);
         LocalizedTextUtils.setLocalizedText(this.mboundView2, "mentions_sources");
         this.mboundView2.setOnClickListener(this.mCallback22);
         LocalizedTextUtils.setLocalizedText(this.mboundView3, "news_media");
         LocalizedTextUtils.setLocalizedText(this.mboundView4, "web");
         LocalizedTextUtils.setLocalizedText(this.mboundView5, "social");
         LocalizedTextUtils.setLocalizedText(this.mboundView6, "most_discussed_topics");
         this.mboundView6.setOnClickListener(this.mCallback23);
         LocalizedTextUtils.setLocalizedText(this.mboundView7, "mentions_history");
         this.mboundView7.setOnClickListener(this.mCallback24);
         LocalizedTextUtils.setLocalizedText(this.tvStat, "analysis_detail");
         LocalizedTextUtils.setLocalizedText(this.tvFooter1, "more");
         LocalizedTextUtils.setLocalizedText(this.radioFifteen, "thirty_days");
         LocalizedTextUtils.setLocalizedText(this.radioFive, "seven_days");
         LocalizedTextUtils.setLocalizedText(this.radioFiveHour, "ninety_days");
         LocalizedTextUtils.setLocalizedText(this.radioOne, "twenty_four_hours");
      }

   }

   /**
    * True from construction until the first executeBindings, and again after setPresenter or
    * invalidateAll, even though a presenter-only pass changes no views.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         long dirtyFlags = this.mDirtyFlags;
         if(dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   /**
    * Sets the flags to exactly 2, the label bit, which drops a pending bit 1; since bit 1 drives
    * no view writes, the next pass still does all the work there is.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   /**
    * Trace: a tap on mboundView7 fires mCallback24 with id 5, which calls
    * presenter.showTypeInfoDialog(5). An id outside 1 to 5, or a null presenter, ends without any
    * call, and the early returns only skip the empty tail.
    */
   @Override
   public final void onCallbackClick(int callbackId, View view) {
      if(callbackId != 1) {
         if(callbackId != 2) {
            if(callbackId != 3) {
               if(callbackId != 4) {
                  if(callbackId == 5) {
                     AnalysisNewsFragment fragment = this.presenter;
                     if(fragment != null) {
                        fragment.showTypeInfoDialog(5);
                     }
                  }
               } else {
                  AnalysisNewsFragment fragment = this.presenter;
                  if(fragment != null) {
                     fragment.showTypeInfoDialog(4);
                     return;
                  }
               }
            } else {
               AnalysisNewsFragment fragment = this.presenter;
               if(fragment != null) {
                  fragment.showTypeInfoDialog(3);
                  return;
               }
            }
         } else {
            AnalysisNewsFragment fragment = this.presenter;
            if(fragment != null) {
               fragment.showTypeInfoDialog(2);
               return;
            }
         }
      } else {
         AnalysisNewsFragment fragment = this.presenter;
         if(fragment != null) {
            fragment.showTypeInfoDialog(1);
            return;
         }
      }

   }

   /**
    * Stores the fragment before raising bit 1, so a click handled afterwards sees the new value;
    * notifyPropertyChanged then informs observers of BindingIds.presenter.
    */
   @Override
   public void setPresenter(@Nullable AnalysisNewsFragment presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(BindingIds.presenter);
      super.requestRebind();
   }
}
