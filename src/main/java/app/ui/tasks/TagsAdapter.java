/*
 * Builds the tag list for a RecyclerView in one of four modes, mixing tag rows with headers, an
 * add-tag row and a selected-tags section. getItemCount, getItemViewType and onBindViewHolder all
 * derive rows from mode, tags, filteredTags and the search state, so these must stay consistent
 * between calls. Selection state is read from the shared CachedFetcher, which every clickable
 * holder also receives.
 */
package app.ui.tasks;

import optional.Absent;
import optional.Optional;
import kotlin.collections.EmptyList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.agenda.Builders;
import com.selratia.base.CachedFetcher;
import com.selratia.base.R;
import com.selratia.base.ui.TagsListActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final TagsListActivity activity;

    public final CachedFetcher actions;

    public final LayoutInflater inflater;

    public List<String> tags;

    /**
     * Typed as Object but always holds a list, which is cast wherever it is read.
     */
    public Object filteredTags;

    public TagsListMode mode;

    public Optional<String> searchQuery;

    public boolean searching;

    /**
     * The first argument becomes the activity field and the inflater's context; the second goes to
     * the CachedFetcher together with this adapter. Starting in EMPTY mode with empty lists yields
     * zero rows.
     */
    public TagsAdapter(TagsListActivity context, TagsListActivity activity)
    {
        this.activity = context;
        this.actions = new CachedFetcher(activity, this);

        EmptyList emptyList = EmptyList.INSTANCE;

        this.filteredTags = emptyList;
        this.tags = emptyList;

        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;

        this.searchQuery = (Optional<String>) (Optional) Absent.INSTANCE;
        this.mode = TagsListMode.EMPTY;
    }

    /**
     * Keeps the tags for which the fetcher reports a selection, in tag order; it has to be rerun
     * after tags or the selection change, because row counts read the result.
     */
    public final void filterTags()
    {
        Iterable<String> iterable = (Iterable<String>) this.tags;
        Collection collection = new ArrayList();

        for (Object obj : iterable) {
            if (this.actions.isTagSelected((String) obj)) {
                collection.add(obj);
            }
        }

        this.filteredTags = collection;
    }

    /**
     * A query only counts while the searching flag is also set.
     */
    public final boolean isSearching()
    {
        return this.searching && this.searchQuery.isPresent();
    }

    /**
     * The selected-tags section appears only in ALL mode, with at least one selected tag, and
     * outside a search.
     */
    public final boolean showsAllSection()
    {
        if (this.mode != TagsListMode.ALL || ((Collection) this.filteredTags).isEmpty() || isSearching()) {
            return false;
        }
        return true;
    }

    @Override
    public final int getItemCount()
    {
        int rowCount;
        int modeRowCount;
        // In SEARCH mode an active search adds one add-tag row ahead of the tags.
        int addActionRows = isSearching() ? 1 : 0;

        TagsListMode tagsListMode = mode;

        switch (tagsListMode) {
            case EMPTY:
                rowCount = 0;
                break;
            case SEARCH:
                modeRowCount = addActionRows + tags.size();
                rowCount = modeRowCount;
                break;
            case RECENT:
                // RECENT adds a header only when there are tags, so an empty list shows nothing.
                if (!tags.isEmpty()) {
                    modeRowCount = tags.size() + 1;
                } else {
                    modeRowCount = tags.size();
                }
                rowCount = modeRowCount;
                break;
            case ALL:
                modeRowCount = tags.size();
                if (showsAllSection()) {
                    // Two headers plus the selected tags: 10 tags with 3 selected give 10 + 3 + 2
                    // = 15 rows.
                    modeRowCount += ((List) filteredTags).size() + 2;
                }
                rowCount = modeRowCount;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return rowCount;
    }

    @Override
    public final int getItemViewType(int adapterPosition)
    {
        int viewType;
        TagsListMode tagsListMode = mode;
        switch (tagsListMode) {
            case SEARCH:
                if (isSearching() && adapterPosition == 0) {
                    viewType = 1;
                    break;
                } else {
                    viewType = 0;
                }
                break;
            case RECENT:
                if (adapterPosition == 0) {
                    viewType = 2;
                } else {
                    viewType = 0;
                }
                break;
            case ALL:
                // With 3 selected tags: 0 is the selected header (4), 1 to 3 are selected rows
                // (3), 4 is the all-tags header (5), and from 5 on are tag rows (0).
                if (showsAllSection() && adapterPosition == 0) {
                    viewType = 4;
                } else if (showsAllSection() && adapterPosition <= ((List) filteredTags).size()) {
                    viewType = 3;
                } else if (showsAllSection() && adapterPosition == ((List) filteredTags).size() + 1) {
                    viewType = 5;
                } else {
                    viewType = 0;
                }
                break;
            default:
                throw new IllegalArgumentException();
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        String tagName;
        int itemViewType = getItemViewType(i);
        if (itemViewType != 0) {
            if (itemViewType != 1) {
                if (itemViewType != 2) {
                    if (itemViewType != 3) {
                        if (itemViewType != 4) {
                            if (itemViewType == 5) {
                                ((HeaderViewHolder) holder).setTitle(R.string.tags_list_all_tags);
                            }
                        } else {
                            ((HeaderViewHolder) holder).setTitle(R.string.tags_list_tags_selected);
                        }
                    } else {
                        CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) holder;
                        // Selected rows start at position 1, so position 1 shows filteredTags[0].
                        String selectedTag = (String) ((List) filteredTags).get(i - 1);
                        checkBoxViewHolder.checkBox.setText(selectedTag);
                    }
                } else {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.headerTitle.setText(R.string.frequently_used_tags);
                    headerViewHolder.divider.setVisibility(View.GONE);
                }
            } else {
                ActionsViewHolder actionsViewHolder = (ActionsViewHolder) holder;
                // Only reached when isSearching is true, which requires the query to be present.
                String addTagLabel = activity.getString(R.string.add_tag_button, searchQuery.get());
                actionsViewHolder.title.setText(addTagLabel);
            }
        } else {
            CheckableViewHolder checkableViewHolder = (CheckableViewHolder) holder;
            List<String> list = tags;

            // Removes the rows that precede the tag list: in ALL mode with 3 selected tags,
            // position 5 becomes 5 - 2 - 3 = 0, the first tag.
            switch (mode) {
                case SEARCH:
                    if (isSearching()) {
                        i--;
                    }
                    break;
                case RECENT:
                    i--;
                    break;
                case ALL:
                    if (showsAllSection()) {
                        i -= 2;
                        i -= ((List) filteredTags).size();
                    }
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            tagName = list.get(i);
            CheckBox checkBox = checkableViewHolder.checkBox;
            checkBox.setText(tagName);
            // Tag rows reflect the current selection on every bind, unlike selected rows, whose
            // holders start checked.
            checkBox.setChecked(actions.isTagSelected(tagName));

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        CachedFetcher cachedFetcher = actions;
        LayoutInflater layoutInflater = inflater;
        // Types 2, 4 and 5 share the header layout and differ only in the title bound later; types
        // 0 and 3 share the tag layout but use different holders.
        switch (i) {
            case 0:
                View inflate = layoutInflater.inflate(R.layout.item_tag_layout, viewGroup, false);
                return new CheckableViewHolder(inflate, cachedFetcher);
            case 1:
                View inflate2 = layoutInflater.inflate(R.layout.add_tag_layout, viewGroup, false);
                return new ActionsViewHolder(inflate2, cachedFetcher);
            case 2:
            case 4:
            case 5:
                View inflate3 = layoutInflater.inflate(R.layout.recycler_list_header, viewGroup, false);
                return new HeaderViewHolder(inflate3);
            case 3:
                View inflate4 = layoutInflater.inflate(R.layout.item_tag_layout, viewGroup, false);
                return new CheckBoxViewHolder(inflate4, cachedFetcher);
            default:
                throw new IllegalStateException(Builders.concat("Not supported view type ", i));
        }
    }
}
