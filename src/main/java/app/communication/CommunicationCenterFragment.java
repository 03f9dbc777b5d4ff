package app.communication;

import androidx.fragment.app.Fragment;

/**
 * Content of the communication center screen, created by CommunicationCenterActivity. No line of
 * the code says what the screen shows, so it holds nothing of its own yet.
 */
public final class CommunicationCenterFragment extends Fragment {
}
