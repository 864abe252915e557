/*
 * Binds a list of account history records into RecyclerView rows. Each record's message field
 * holds JSON, which the view holder parses into MessageHistory. The parsed username, message,
 * location, device and IP fill the text views, and the record's historyType picks the icon. Rows
 * whose JSON cannot be parsed are shown blank.
 */
package com.cyrezo.indihomesmart.ui.profile.history.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.cyrezo.indihomesmart.R
import com.cyrezo.indihomesmart.common.domain.model.HistoryDataModel
import com.cyrezo.indihomesmart.databinding.ItemAccountHistoryBinding

internal class AccountHistoryListAdapter(private val onClick: (HistoryDataModel) -> Unit) : RecyclerView.Adapter<AccountHistoryListAdapter.ViewHolder>() {

    /**
     * The setter does no diffing, so every assignment, even of an identical list, rebinds all
     * visible rows.
     */
    var items: List<HistoryDataModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemAccountHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    internal inner class ViewHolder(private val binding: ItemAccountHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: HistoryDataModel) {
            binding.apply {
                // A new Gson instance is built on each bind call.
                val gson = GsonBuilder().create()
                var history: MessageHistory?

                try {
                    // Malformed JSON throws JsonSyntaxException, which is logged with the raw
                    // message and turned into null, so the row falls through to the blank branch.
                    history = gson.fromJson(data.message, object : TypeToken<MessageHistory>() {}.type)
                } catch (e: JsonSyntaxException) {
                    Log.e("xlogx", "data:" + data.message)
                    Log.e("xlogx", "error here $e")
                    history = null
                }

                if (history != null) {
                    tvNameAccount.text = history!!.username
                    tvMessage.text = history!!.message


                    // Exact login types are checked before the substring test, so a type such as
                    // "activity@logout" gets the logout icon, and any unmatched type gets the
                    // generic user icon.
                    if (data.historyType == "activity@login" || data.historyType == "activity@login-user-sharing") {
                        ivHistory.setImageResource(R.drawable.ic_history_login)
                    } else if (data.historyType.contains("logout")) {
                        ivHistory.setImageResource(R.drawable.ic_history_logout)
                    } else {
                        ivHistory.setImageResource(R.drawable.ic_account_history_user)
                    }


                    // Location prefixes the date; device and IP follow on their own lines
                    var detailInfo = data.createdAt
                    // Example: location "A", createdAt "T", deviceUser "D" and no IP give "A,
                    // T\nD"; null or empty parts are skipped.
                    if (!history!!.location.isNullOrEmpty()) {
                        detailInfo = history!!.location + ", " + detailInfo

                    }
                    if (!history!!.deviceUser.isNullOrEmpty()) {
                        detailInfo += "\n" + history!!.deviceUser

                    }
                    if (!history!!.ipUser.isNullOrEmpty()) {
                        detailInfo += "\n" + history!!.ipUser

                    }

                    tvDetailInfo.text = detailInfo
                } else {
                    // Every view is blanked because holders are recycled and would otherwise keep
                    // the previous row's text and icon.
                    tvNameAccount.text = ""
                    tvMessage.text = ""
                    tvDetailInfo.text = ""
                    ivHistory.setImageDrawable(null)
                }
            }
        }
    }
}
