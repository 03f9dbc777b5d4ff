package com.selratia.base.ui.list

import com.selratia.base.smartlists.HybridUri

/**
 * The card's entity as a hybrid uri: local or online, with the card's sync-on-demand source.
 */
fun ListItem.CardItem.toHybridUri(): HybridUri = hybridUri
