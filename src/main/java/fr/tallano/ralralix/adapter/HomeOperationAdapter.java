/*
 * Builds a home list from four sources in a fixed order: the operations, then the light
 * operations, then at most one special operation, then the categories. With O operations and L
 * light operations, rows 0 to O-1 are operations and rows O to O+L-1 are light operations. Row O+L
 * is the special operation when one is set, and the remaining rows are categories. getItemViewType
 * picks the holder from the position and onBindViewHolder repeats the same tests to call the
 * matching bind method, so the two must stay in step. Operations-list entries are shown as
 * upcoming with their start date.
 */
package fr.tallano.ralralix.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.ralralix.framework.model.category.dao.Category;
import com.ralralix.framework.model.configuration.dao.ConfigurationSpecialOp;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.viewholder.IGCategoryView;
import fr.tallano.ralralix.adapter.viewholder.IGOpeLightView;
import fr.tallano.ralralix.adapter.viewholder.IGSpecialOpView;
import fr.tallano.ralralix.adapter.viewholder.ItemClickViewHolder;
import fr.tallano.ralralix.helper.BitmapUtils;
import fr.tallano.ralralix.helper.DateUtils;
import fr.tallano.ralralix.helper.StringUtils;
import fr.tallano.ralralix.helper.UrlBuilder;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class HomeOperationAdapter extends GlideRecyclerAdapter<ItemClickViewHolder> {

    /**
     * Starts empty, so the count is 0 before setData; the other lists are created in the
     * constructor.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    /**
     * Shown first; isLightOp decides whether each entry is drawn as a light or a special
     * operation.
     */
    private ArrayList<ConfigurationSpecialOp> operations;
    private ArrayList<ConfigurationSpecialOp> lightOperations;
    /**
     * Optional; when it is null it takes no row and getItemTotal counts one less.
     */
    private ConfigurationSpecialOp specialOperation;
    private final Context context;

    public HomeOperationAdapter(Context context, ItemActionListener callbacks, RequestManager requestManager) {
        super(callbacks, requestManager);
        this.context = context;
        this.specialOperation = null;
        lightOperations = new ArrayList<>();
        operations = new ArrayList<>();
    }

    public void setData(
            ArrayList<Category> categories,
            ArrayList<ConfigurationSpecialOp> lightOperations,
            ConfigurationSpecialOp specialOperation,
            ArrayList<ConfigurationSpecialOp> operations) {
        // The three lists must be non-null, because their sizes are read everywhere without
        // checks; only specialOperation may be null.
        this.categories = categories;
        this.lightOperations = lightOperations;
        this.specialOperation = specialOperation;
        this.operations = operations;
        notifyDataSetChanged();
    }

    // view types: 0 = light operation, 1 = special operation, 2 = category
    @Override
    public int getItemViewType(int position) {
        // With 2 operations, 3 light operations, a special operation and 4 categories, rows 0-1
        // follow isLightOp, rows 2-4 give 0, row 5 gives 1 and rows 6-9 give 2.
        if (operations.size() > 0 && position < operations.size()) {
            if (operations.get(position).isLightOp()) {
                return 0;
            } else if (!operations.get(position).isLightOp()) {
                return 1;
            }
        } else if (lightOperations.size() > 0
                && position <= (operations.size() + lightOperations.size() - 1)) {
            return 0;
        } else if (specialOperation != null && position == operations.size() + lightOperations
                .size()) {
            return 1;
        }

        return 2;
    }

    @Override
    public ItemClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown type also gets a category holder.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_specialop_item,
                        parent, false);
                return new IGSpecialOpView(view, itemListener);
            }
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_opelight_item,
                        parent, false);
                return new IGOpeLightView(view, itemListener);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_category_item,
                        parent, false);
                return new IGCategoryView(view, itemListener);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_category_item,
                        parent, false);
                return new IGCategoryView(view, itemListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return getItemTotal();
    }

    @Override
    public void onBindViewHolder(ItemClickViewHolder holder, int position) {
        if (getItemTotal() == 0) return;

        // Uses the same position tests as getItemViewType, so each cast matches the holder built
        // for that type. The special row is tested before the light range, which is consistent
        // because the light range ends one row earlier.
        if (operations.size() > 0 && position < operations.size()) {
            if (operations.get(position).isLightOp()) {
                bindLightOperation((IGOpeLightView) holder, position);
            } else {
                bindSpecialOperation((IGSpecialOpView) holder, position);
            }
        } else if (specialOperation != null && position == operations.size() + lightOperations
                .size()) {
            bindSpecialOperation((IGSpecialOpView) holder, position);

        } else if (lightOperations.size() > 0 && position <=
                (operations.size() + lightOperations.size()) - 1) {
            bindLightOperation((IGOpeLightView) holder, position);
        } else {
            bindCategory((IGCategoryView) holder, position);
        }
    }

    private void bindLightOperation(IGOpeLightView holder, int position) {
        ConfigurationSpecialOp operation;
        // Operations-list entries are upcoming, so their date, title, pending icon and dark
        // overlay are shown. Light-list entries hide all four. Both branches set visibility
        // because a recycled holder may come from the other kind.
        if (operations.size() > 0 && position < operations.size()) {
            operation = operations.get(position);
            holder.tvImageDate.setVisibility(View.VISIBLE);
            holder.tvOpelightName.setVisibility(View.VISIBLE);
            holder.vBackgroundView.setVisibility(View.VISIBLE);
            holder.ivIncomingOperation.setVisibility(View.VISIBLE);
            holder.tvImageDate.setText(formatOperationDate(operation.getStartDate()));
            holder.tvOpelightName.setText(operation.getTitle());
            holder.ivIncomingOperation.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pending));
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{
                            context.getResources().getColor(R.color.black_low_transparent),
                            context.getResources().getColor(R.color.black_low_transparent)
                    });
            holder.vBackgroundView.setBackground(gradientDrawable);
        } else {
            // Light operations are indexed after the operations: with 2 operations, row 3 reads
            // lightOperations.get(1).
            operation = lightOperations.get(position - operations.size());
            holder.tvImageDate.setVisibility(View.GONE);
            holder.tvOpelightName.setVisibility(View.GONE);
            holder.vBackgroundView.setVisibility(View.GONE);
            holder.ivIncomingOperation.setVisibility(View.GONE);
        }
        // The image is loaded for both kinds of entry through the shared request manager.
        BitmapUtils.loadInto(requestManager, holder.ivOpeLightImage, UrlBuilder.getSpecialOpImageUrl(operation));
    }

    private void bindSpecialOperation(IGSpecialOpView holder, int position) {
        ConfigurationSpecialOp operation;
        // Reset on every bind so a recycled holder does not start expanded.
        holder.expanded = false;
        if (operations.size() > 0 && position < operations.size()) {
            operation = operations.get(position);
            holder.ivIncomingOperation.setVisibility(View.VISIBLE);
            holder.ivIncomingOperation.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pending));
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{
                            context.getResources().getColor(R.color.black_low_transparent),
                            context.getResources().getColor(R.color.black_low_transparent)
                    });
            holder.rlSpecialOpLayout.setBackground(gradientDrawable);
            holder.tvSpecialOpDate.setText(formatOperationDate(operation.getStartDate()));
        } else {
            // Any position outside the operations list here is the single special row, so the
            // field itself is used instead of an index. It gets a transparent-to-dark overlay and
            // its start and end dates, and it is bound to the holder.
            operation = specialOperation;
            holder.ivIncomingOperation.setVisibility(View.GONE);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{
                            context.getResources().getColor(R.color.transparent),
                            context.getResources().getColor(R.color.black_transparent)
                    });
            holder.rlSpecialOpLayout.setBackground(gradientDrawable);
            holder.tvSpecialOpDate.setText(formatOperationDates(operation));
            holder.bindSpecialOp(operation);
        }
        BitmapUtils.loadInto(requestManager, holder.ivCategoryImage, UrlBuilder.getSpecialOpImageUrl(operation));
        // getNavbarBtn must be non-null for both kinds of operation; it is shown in upper case.
        holder.tvSpecialOpName.setText(operation.getNavbarBtn().toUpperCase());
    }

    private void bindCategory(IGCategoryView holder, int position) {
        holder.expanded = false;
        // Subtracts every row placed before the categories, counting the special row as one when
        // it is set. With 2 operations, 3 light operations and a special operation, row 7 reads
        // categories.get(7 - 3 - 2 - 1), element 1.
        int operationNum = position - lightOperations.size() - operations.size() - (specialOperation !=
                null ? 1 : 0);
        Category category = categories.get(operationNum);
        holder.bindCategory(category);
        BitmapUtils.loadInto(requestManager, holder.ivCategoryImage, UrlBuilder.getCategoryImageUrl(category));
        holder.tvCategoryName.setText(category.getName());
    }

    private String formatOperationDate(String dateString) {
        Date operationDate = DateUtils.parseDate(dateString, "yyyy-MM-dd'T'HH:mm:ssZ");
        Date currentDate = new Date(DateUtils.currentEpochMillis());

        Calendar operationCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();

        operationCalendar.setTime(operationDate);
        currentCalendar.setTime(currentDate);

        HashMap<String, String> params = new HashMap<>();

        // Only the day of the year is compared with today's. A match gives the today-at text, with
        // the time in 12- or 24-hour form following the device setting; otherwise the from-date
        // text is used with day and short month.
        if (operationCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)) {

            if (!DateFormat.is24HourFormat(context)) {
                params.put("time", DateUtils.formatDate(operationDate, "hh:mm a"));
            } else {
                params.put("time", DateUtils.formatDate(operationDate, "HH:mm"));
            }
            return StringUtils.replacePlaceholders(context.getResources().getString(R.string.special_operation_today_at), params);
        } else {
            params.put("date", DateUtils.formatDate(operationDate, "dd MMM"));
            return StringUtils.replacePlaceholders(context.getResources().getString(R.string.special_operation_from_date), params);
        }
    }

    private String formatOperationDates(ConfigurationSpecialOp operation) {
        // Both dates are parsed with the same pattern as formatOperationDate and shown as day and
        // short month, filling the begin and end keys of the dates string.
        Date startDate = DateUtils.parseDate(operation.getStartDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
        Date endDate = DateUtils.parseDate(operation.getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ");

        HashMap<String, String> params = new HashMap<>();
        params.put("date_begin", DateUtils.formatDate(startDate, "dd MMM"));
        params.put("date_end", DateUtils.formatDate(endDate, "dd MMM"));
        return StringUtils.replacePlaceholders(context.getResources().getString(R.string.special_operation_dates), params);
    }

    private int getItemTotal() {
        // The special operation adds one row when present: 4 categories, 3 light operations and 2
        // operations give 9 rows, or 10 with a special operation.
        return specialOperation == null
                ? categories.size() + lightOperations.size() + operations.size()
                : categories.size() + lightOperations.size() + operations.size() + 1;
    }
}
