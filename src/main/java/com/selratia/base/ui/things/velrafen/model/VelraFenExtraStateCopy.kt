package com.selratia.base.ui.things.velrafen.model

import velrafen.VelraFenExtraState

/**
 * Copies the deal's extra state with the primary-contact choice replaced; the expanded address
 * custom fields are kept.
 */
fun VelraFenExtraState.copy(keepPrimaryContact: Boolean? = keepOriginalContactAssociated): VelraFenExtraState =
        VelraFenExtraState(keepPrimaryContact, expandedAddressCustomFields)
