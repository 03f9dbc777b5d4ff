/*
 * Serves two roles over one list of sections. As a Guava Function it maps a User to the header of
 * the first UsersSection that matches it. As a popup-menu listener it runs the section at the
 * clicked item's id.
 */
package app.cards;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.filtering.loaders.DispatchPredicate;

import com.selratia.base.api.model.User;
import com.selratia.base.ui.collaboration.UsersSection;
import com.selratia.base.ui.communication.cards.CardImportActions;
import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;

import java.util.List;

public final class CollaborationMenuListener implements PopupMenu.OnMenuItemClickListener, Function {

	public final List sections;

	public CollaborationMenuListener(List sections) {
		this.sections = sections;
	}

	@Override
	public Object apply(Object o) {
		final User user = (User) o;
		// get() throws when no section matches, so every user passed in must belong to some
		// section.
		return ((UsersSection) FluentIterable.from(sections).firstMatch(new DispatchPredicate(24, user)).get()).getHeader();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		final int menuGroupId = CardImportActions.MENU_GROUP_ID;
		final int actionid = item.getItemId();
		((CardImportActions.CardImportAction) sections.get(actionid)).perform();
		return true;
	}

}
