/*
 * Binds knowledge entries to swipeable list rows, each showing a logo, a name, a description and
 * an action button that deletes the entry. A tap goes through KnowledgeClickListener to
 * deleteKnowledge, which chains the delete call into reloadAfterDelete through
 * KnowledgeFlatMapper. On success the list is requested again, and KnowledgeSubscriber hands a
 * successful KnowledgeList back to setData, which refills the rows and redraws.
 */
package com.teldetra.hixgo.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.daimajia.swipe.util.Attributes;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.api.ApiService;
import com.teldetra.hixgo.models.BaseMessageEntity;
import com.teldetra.hixgo.models.KnowledgeList;
import com.teldetra.hixgo.models.KnowledgeList.KnowledgeListdata;

import java.util.ArrayList;

import rx.Observable;

public class KnowledgeListAdapter extends SwipeBaseAdapter {

  ArrayList<String> stringList = new ArrayList<>();

  private ListView listView;

  private Context context;

  private ArrayList<KnowledgeListdata> knowledgeList;

  /**
   * Empty hook that the constructor runs last, after the context, the list and the list view are
   * set.
   */
  public void init() {

  }

  /**
   * The caller's list is kept, not copied, so setData and replaceItems change that same list.
   * Attributes.Mode.Single keeps at most one row swiped open.
   */
  public KnowledgeListAdapter(Context context, ArrayList<KnowledgeListdata> list, ListView listView) {
    this.context = context;
    this.knowledgeList = list;
    this.listView = listView;
    swipeManager.setMode(Attributes.Mode.Single);
    init();
  }

  /**
   * The delete result goes through reloadAfterDelete, and KnowledgeSubscriber applies whatever
   * comes out of the chain.
   */
  public void deleteKnowledge(KnowledgeListdata listData) {
    ApiService api = ApiClient.getInstance().getService();
    api.deleteKnowledge(listData.knowledgeId).flatMap(KnowledgeFlatMapper.create(this, api)).subscribe(
            new KnowledgeSubscriber(this));
  }

  /**
   * On a successful delete this shows the server message as a toast and returns listKnowledge(1,
   * 10), so the chain continues with a fresh list. Otherwise it re-emits the delete entity, which
   * KnowledgeSubscriber receives but does not apply. A null msg is shown as the text null.
   */
  final Observable reloadAfterDelete(ApiService api, BaseMessageEntity entity) {
    if (entity.isOKCode()) {
      Toast.makeText(context, entity.msg + "", Toast.LENGTH_SHORT).show();
      return api.listKnowledge(1, 10);
    } else {
      return Observable.just(entity);
    }
  }

  /**
   * When a list is already set, its contents are replaced in place. Otherwise the response's own
   * list is used directly.
   */
  public void setData(KnowledgeList knowledgeList) {
    if (this.knowledgeList != null) {
      this.knowledgeList.clear();
      this.knowledgeList.addAll(knowledgeList.data);
    } else {
      this.knowledgeList = knowledgeList.data;
    }
    this.notifyDataSetChanged();
  }

  /**
   * Copies the argument when no list exists yet; otherwise it clears and refills the existing
   * list.
   */
  public void replaceItems(ArrayList<KnowledgeListdata> list) {
    if (this.knowledgeList == null) {
      this.knowledgeList = new ArrayList<KnowledgeListdata>(list);
    } else {
      this.knowledgeList.clear();
      this.knowledgeList.addAll(list);
    }
    this.notifyDataSetChanged();
  }

  /**
   * Needs a list to exist already, either from the constructor or from an earlier set call.
   */
  public void appendItems(ArrayList<KnowledgeListdata> list) {
    this.knowledgeList.addAll(list);
    this.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return knowledgeList != null ? knowledgeList.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return knowledgeList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The row id is its position.
    return position;
  }

  @Override
  public int getSwipeLayoutResourceId(int position) {
    // Every row uses the same swipe layout id.
    return R.id.knowledge_swipe;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    KnowledgeViewHolder holder = new KnowledgeViewHolder(
            this);
    // New rows are inflated and registered with the swipe manager. Recycled rows reuse the holder
    // stored in their tag and are updated for the new position.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_knowledge, parent, false);
      holder.image = (ImageView) convertView.findViewById(R.id.iv_knowledge);
      holder.title = (TextView) convertView.findViewById(R.id.tv_knowledge);
      holder.subtitle = (TextView) convertView.findViewById(R.id.tv_desc);
      holder.actionButton = (TextView) convertView.findViewById(R.id.button_ignore);
      swipeManager.initialize(convertView, position);
      convertView.setTag(holder);
    } else {
      holder = (KnowledgeViewHolder) convertView.getTag();
      swipeManager.updateConvertView(convertView, position);
    }
    KnowledgeListdata listdata = (KnowledgeListdata) getItem(position);
    holder.title.setText(listdata.knowledgeName);
    holder.subtitle.setText(listdata.knowledgeDesc);
    // The logo is loaded only when the string is not exactly empty.
    if (!"".equals(listdata.knowledgeLogo)) {
      Picasso.with(context).load(listdata.knowledgeLogo).placeholder(R.drawable.default_product).resizeDimen(
              R.dimen.product_list_logo_width, R.dimen.product_list_logo_height)
              .into(holder.image);
    }
    // A new listener is made on each bind and captures this row's entry and position, so a
    // recycled row never acts on the entry it showed before.
    holder.actionButton.setOnClickListener(new KnowledgeClickListener(this, listdata, position));
    return convertView;
  }

}
