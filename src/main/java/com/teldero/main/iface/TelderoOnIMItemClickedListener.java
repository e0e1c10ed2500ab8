/*
 * Callback that receives the message body when an IM list item is clicked.
 */
package com.teldero.main.iface;

import com.miratix.BSReceiveMessageBody;

public interface TelderoOnIMItemClickedListener {
    void onIMItemClicked(BSReceiveMessageBody message);
}
