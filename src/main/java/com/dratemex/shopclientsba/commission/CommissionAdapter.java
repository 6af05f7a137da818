package com.dratemex.shopclientsba.commission;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;
import com.dratemex.shopclientsba.utils.common.model.ChangesTracker;
import com.dratemex.shopclientsba.utils.common.model.Commission;

import java.util.List;
import java.util.Locale;

/**
 * One row a commission: amount, status, the deal it came from and any issues raised on it. The
 * row's "Raise issue" button reports the commission id through AdapterClicks.
 */
public class CommissionAdapter extends RecyclerView.Adapter<CommissionAdapter.CommissionViewHolder> {

    List<Commission> commissions;
    Context context;
    AdapterClicks raiseIssueClick;

    /**
     * Keeps the caller's list itself, so changes to it show after a notify call.
     */
    public CommissionAdapter(List<Commission> commissions, Context context, AdapterClicks raiseIssueClick) {
        this.commissions = commissions;
        this.context = context;
        this.raiseIssueClick = raiseIssueClick;
    }

    @Override
    public CommissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commission, parent, false);
        return new CommissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommissionViewHolder holder, int position) {
        final Commission commission = commissions.get(position);

        holder.txt_commission_amount.setText(Constants.RUPEES_SIGN + formatAmount(commission.getAmount_calculated()));

        if (commission.isPaid()) {
            holder.txt_commission_status.setText("Paid");
            holder.txt_commission_status.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else if (commission.isApplicable()) {
            holder.txt_commission_status.setText("Pending");
            holder.txt_commission_status.setTextColor(ContextCompat.getColor(context, R.color.awesome_orange));
        } else {
            holder.txt_commission_status.setText("Not applicable");
            holder.txt_commission_status.setTextColor(ContextCompat.getColor(context, R.color.grey));
        }

        StringBuilder details = new StringBuilder();
        details.append(formatAmount(commission.getCommissionPercentage())).append("% of ")
                .append(Constants.RUPEES_SIGN).append(formatAmount(commission.getAmount_full()));
        if (commission.getNthTransaction() != null)
            details.append(Constants.NEW_LINE).append("Transaction #").append(commission.getNthTransaction());
        if (commission.getAllotedOnDate() != null)
            details.append(Constants.NEW_LINE).append("Alloted on ").append(commission.getAllotedOnDate());
        if (commission.getComment() != null && commission.getComment().trim().length() > 0)
            details.append(Constants.NEW_LINE).append(commission.getComment());
        holder.txt_commission_details.setText(details.toString());

        // Every raised issue is listed, so a row shows the one just submitted once the server's
        // copy of the commission replaces it.
        if (commission.getIssuesRaised() != null && commission.getIssuesRaised().size() > 0) {
            StringBuilder issues = new StringBuilder("Issues raised:");
            for (ChangesTracker issue : commission.getIssuesRaised()) {
                if (issue == null)
                    continue;
                issues.append(Constants.NEW_LINE).append("\u2022 ");
                if (issue.getChangeOnDate() != null)
                    issues.append(issue.getChangeOnDate()).append(" : ");
                issues.append(fromHtml(issue.getMessage()));
            }
            holder.txt_commission_issues.setText(issues.toString());
            holder.txt_commission_issues.setVisibility(View.VISIBLE);
        } else {
            holder.txt_commission_issues.setText("");
            holder.txt_commission_issues.setVisibility(View.GONE);
        }

        // Replaced on every bind, so a recycled holder reports its current row.
        holder.btn_raise_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (raiseIssueClick != null)
                    raiseIssueClick.onItemClick(commission.getCommissionId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return commissions != null ? commissions.size() : 0;
    }

    /**
     * Puts the server's copy of a commission in place of the row with the same id.
     *
     * @return false when no row has that id
     */
    public boolean updateCommission(Commission updated) {
        if (updated == null || commissions == null)
            return false;
        for (int i = 0; i < commissions.size(); i++) {
            if (commissions.get(i).getCommissionId() == updated.getCommissionId()) {
                commissions.set(i, updated);
                notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    private static String formatAmount(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    /**
     * Issue messages may carry HTML; only their text is shown.
     */
    private static String fromHtml(String html) {
        if (html == null)
            return "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
        return Html.fromHtml(html).toString().trim();
    }

    public static class CommissionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_commission_amount)
        TextView txt_commission_amount;

        @BindView(R.id.txt_commission_status)
        TextView txt_commission_status;

        @BindView(R.id.txt_commission_details)
        TextView txt_commission_details;

        @BindView(R.id.txt_commission_issues)
        TextView txt_commission_issues;

        @BindView(R.id.btn_raise_issue)
        Button btn_raise_issue;

        public CommissionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
