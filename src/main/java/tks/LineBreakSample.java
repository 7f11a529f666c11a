package tks;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

import javax.swing.JPanel;

/**
 * Content of the written-feedback dialog. It draws KognitiveStrategien.feedBackText, broken into
 * lines that fit the panel's width, in the bold font of the training screen's labels.
 */
public class LineBreakSample extends JPanel {

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        // The margin and the font size scale with vf like the rest of the training screen.
        float margin = TkSPanel.vf;
        AttributedString text = new AttributedString(KognitiveStrategien.feedBackText);
        text.addAttribute(TextAttribute.FONT, new Font("SansSerif", Font.BOLD, TkSPanel.vf * 2));
        AttributedCharacterIterator paragraph = text.getIterator();
        LineBreakMeasurer lineMeasurer = new LineBreakMeasurer(paragraph, g2d.getFontRenderContext());
        float drawPosY = margin;
        // Ends once the measurer has used up every character of the text.
        while (lineMeasurer.getPosition() < paragraph.getEndIndex()) {
            // Each line gets the width between the two margins; with vf 10 on a 400-pixel panel,
            // 380.
            TextLayout layout = lineMeasurer.nextLayout(getWidth() - 2 * margin);
            // TextLayout.draw takes the baseline as y, so the ascent is added before drawing.
            drawPosY += layout.getAscent();
            layout.draw(g2d, margin, drawPosY);
            // Descent and leading move the position down to the top of the next line.
            drawPosY += layout.getDescent() + layout.getLeading();
        }
    }
}
